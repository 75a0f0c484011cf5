/*
 * Feeds a list of PermissionEntity items to a list view as rows that cannot be selected, using a
 * parent layout for view type 0 and a child layout for view type 1. Each entity's V() value picks
 * its type, and getView inflates the matching layout only when no recycled view is passed, caching
 * its TextView in a holder stored as the view's tag. When je.Code is true for the list, the count,
 * item, id and type accessors return 0 or null.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.huawei.hms.ads.base.R;
import com.huawei.hms.ads.ed;
import com.huawei.hms.ads.je;
import com.huawei.openalliance.ad.inter.data.PermissionEntity;

import java.util.List;

class PermissionAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<PermissionEntity> permissions;

    /**
     * Caches the child row's TextView so a recycled child view skips findViewById.
     */
    static class ChildViewHolder {
        TextView childText;

        public ChildViewHolder(View view) {
            this.childText = (TextView) view.findViewById(R.id.hiad_permissions_dialog_child_tv);
        }
    }

    /**
     * Caches the parent row's TextView so a recycled parent view skips findViewById.
     */
    static class ParentViewHolder {
        TextView parentText;

        public ParentViewHolder(View view) {
            this.parentText = (TextView) view.findViewById(R.id.hiad_permissions_dialog_parent_tv);
        }
    }

    public PermissionAdapter(Context context, List<PermissionEntity> permissions) {
        this.context = context;
        this.permissions = permissions;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Returns false for every position, so no row responds to selection or clicks.
     */
    public boolean isEnabled(int position) {
        return false;
    }

    public int getCount() {
        return je.Code(this.permissions) ? 0 : this.permissions.size();
    }

    public Object getItem(int position) {
        return je.Code(this.permissions) ? null : (PermissionEntity) this.permissions.get(position);
    }

    public long getItemId(int position) {
        return je.Code(this.permissions) ? 0 : (long) position;
    }

    /**
     * Must stay 2, because getItemViewType may return 0 or 1 and the adapter contract needs every
     * type below this count.
     */
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * Type 0 selects the parent layout and 1 the child layout; when je.Code is true for the list,
     * this returns 0.
     */
    public int getItemViewType(int position) {
        return je.Code(this.permissions) ? 0 : ((PermissionEntity) this.permissions.get(position)).V();
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ParentViewHolder parentViewHolder;
        // Reads the list without the je.Code check, relying on getCount to keep position within
        // range.
        PermissionEntity permissionEntity = (PermissionEntity) this.permissions.get(position);
        int type = getItemViewType(position);
        if (type == 0) {
            // A recycled convertView came from a row of the same view type, so its tag holds the
            // matching holder.
            if (convertView == null) {
                convertView = this.inflater.inflate(R.layout.hiad_permission_dialog_parent_item, parent, false);
                parentViewHolder = new ParentViewHolder(convertView);
                convertView.setTag(parentViewHolder);
            } else {
                parentViewHolder = (ParentViewHolder) convertView.getTag();
            }
            String text = permissionEntity.Code();
            TextView textView = parentViewHolder.parentText;
            // Null or empty text is set as an empty string, so a recycled row does not keep its
            // earlier text.
            if (TextUtils.isEmpty(text)) {
                text = "";
            }
            textView.setText(text);
        } else if (type == 1) {
            ChildViewHolder childViewHolder;
            if (convertView == null) {
                convertView = this.inflater.inflate(R.layout.hiad_permission_dialog_child_item, parent, false);
                childViewHolder = new ChildViewHolder(convertView);
                convertView.setTag(childViewHolder);
            } else {
                childViewHolder = (ChildViewHolder) convertView.getTag();
            }
            String text2 = permissionEntity.Code();
            TextView textView2 = childViewHolder.childText;
            if (TextUtils.isEmpty(text2)) {
                text2 = "";
            }
            textView2.setText(text2);
        }
        // Passes the tag AppPermissionsDialog and a message with the current time and position to
        // ed.Code for every bound row.
        ed.Code("AppPermissionsDialog", "getView, time:" + System.currentTimeMillis() + ", position:" + position);
        return convertView;
    }
}
