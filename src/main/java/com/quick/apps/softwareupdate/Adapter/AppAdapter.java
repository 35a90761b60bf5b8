/*
 * Feeds a ListView from a list of AppList entries. getCount and getItem read the list directly.
 * getView inflates a row_app layout only when no recycled row is handed in, then fills its icon
 * and five texts from the entry at that position. Item ids are simply the positions.
 */
package com.quick.apps.softwareupdate.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quick.apps.softwareupdate.AppList;
import com.quick.apps.softwareupdate.R;

import java.util.List;

/**
 * Rows of an app list: icon, name, package name, version name, install and last update time.
 */
public class AppAdapter extends BaseAdapter {

    Context context;
    /**
     * Held by reference, not copied, so the rows show whatever the list holds when the ListView
     * next asks for them.
     */
    List<AppList> apps;

    public AppAdapter(Context context, List<AppList> apps) {
        this.context = context;
        this.apps = apps;
    }

    @Override
    public int getCount() {
        return apps.size();
    }

    @Override
    public Object getItem(int position) {
        return apps.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.row_app, parent, false);
        }
        // Every view is set on each call, recycled or new, so a reused row never keeps the
        // previous entry's values. The times are shown as the entry already holds them, after a
        // fixed label.
        AppList app = apps.get(position);
        ((ImageView) convertView.findViewById(R.id.row_icon)).setImageDrawable(app.getIcon());
        ((TextView) convertView.findViewById(R.id.row_name)).setText(app.getName());
        ((TextView) convertView.findViewById(R.id.row_package)).setText(app.getStrPackageName());
        ((TextView) convertView.findViewById(R.id.row_version)).setText("Version: " + app.getStrCurrentVersion());
        ((TextView) convertView.findViewById(R.id.row_install_time)).setText("Installed: " + app.getInstall_time());
        ((TextView) convertView.findViewById(R.id.row_update_time)).setText("Updated: " + app.getLast_update_time());
        return convertView;
    }
}
