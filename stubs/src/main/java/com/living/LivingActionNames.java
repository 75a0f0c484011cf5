// Stand-in for the live module's broadcast action names (com.living.LivingActionNames, a private module no
// registry serves): the consult action, named after the app package like the module's other live actions
// ("<package>.livingsdk.…action").
package com.living;

import android.content.Context;

public class LivingActionNames {

    public static String getConsultAction(Context context) {
        return context.getPackageName() + ".livingsdk.consult.action";
    }
}
