package duia.living.sdk.core.widget.stk;

import com.bokecc.sdk.mobile.live.pojo.PracticeInfo;
import com.bokecc.sdk.mobile.live.pojo.PracticeStatisInfo;

/**
 * One row of the quiz's option list: an option to answer (with whether the user picked it), or,
 * once the quiz is answered or ended, an option's count in the results.
 */
public class SelectorOptionEntity {

    private PracticeInfo.Option option;
    private PracticeStatisInfo.OptionStatis awsered_option;
    public boolean selected;

    public SelectorOptionEntity(PracticeInfo.Option option) {
        this.option = option;
    }

    public SelectorOptionEntity(PracticeStatisInfo.OptionStatis awsered_option) {
        this.awsered_option = awsered_option;
    }

    public PracticeInfo.Option getOption() {
        return option;
    }

    public PracticeStatisInfo.OptionStatis getAwsered_option() {
        return awsered_option;
    }

    public boolean isSelected() {
        return selected;
    }
}
