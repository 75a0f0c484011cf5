/*
 * Fills the rows of the other-classes list from OtherClassBean items: class number, teacher name,
 * date and, when a path is given, the teacher's picture. Tapping a row's content area posts an
 * OtherClassHolder on the event bus, carrying that row's bean and the adapter's page tag.
 */
package unnamed;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evdanix.ai_class.R;
import com.evdanix.ai_class.entity.OtherClassBean;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;
import com.evdanix.tool_core.helper.EventBusHelper;

/**
 * Rows of the other-classes list: the class number, its teacher and date; a tap posts the class
 * with the list's page tag (OtherClassHolder), which the list page of that tag opens.
 */
public class OtherClassAdapter extends BaseAdapter {

    private final List<OtherClassBean> classList;
    private final int pageTag;

    public OtherClassAdapter(List<OtherClassBean> classList, int pageTag, int skuId) {
        // The list is kept as given, without a copy, and must not be null, because getCount reads
        // it directly.
        this.classList = classList;
        this.pageTag = pageTag;
    }

    @Override
    public int getCount() {
        return classList.size();
    }

    @Override
    public Object getItem(int position) {
        return classList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id follows the row's place in the list, not the class.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row view is reused as it is, and only its texts, its picture when one is
        // present and its click listener are set again.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ai_item_otherclass2, parent, false);
        }
        final OtherClassBean bean = classList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_classname)).setText(bean.getClassNo());
        ((TextView) convertView.findViewById(R.id.tv_teacher_name)).setText(bean.getUsername());
        ((TextView) convertView.findViewById(R.id.tv_date)).setText(bean.getClassDate());
        String img = bean.getTeacherSmallImg();
        // A null or empty path leaves the image view as it was. Any other path goes through
        // PicUrlHelper2.getPicUrl before it is parsed.
        if (img != null && img.length() > 0) {
            ((SimpleDraweeView) convertView.findViewById(R.id.sdv_head_img)).setImageURI(Uri.parse(PicUrlHelper2.getPicUrl(img)));
        }
        // A new listener replaces the old one on each bind, so the posted bean is the one the row
        // shows now.
        convertView.findViewById(R.id.c_content_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBusHelper.post(new OtherClassHolder(bean, pageTag));
            }
        });
        return convertView;
    }
}
