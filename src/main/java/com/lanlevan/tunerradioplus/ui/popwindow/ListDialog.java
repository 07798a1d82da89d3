/*
 * Base for the list dialogs in this package: it uses the dialog_list layout with the
 * NoBackGroundDialog style. Subclasses call setRows after super.onCreate, since setRows finds the
 * title, list and empty view in that layout. An empty rows list shows tv_empty in place of the
 * list.
 */
package com.lanlevan.tunerradioplus.ui.popwindow;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lanlevan.tunerradioplus.R;
import com.lanlevan.tunerradioplus.ui.dialogs.BaseDialog;

import java.util.List;

/**
 * A titled list of rows; a tap hands the row's index to onRow.
 */
abstract class ListDialog extends BaseDialog {
    ListDialog(Context context) {
        super(context, R.style.NoBackGroundDialog);
    }

    @Override
    public int provideLayoutId() {
        return R.layout.dialog_list;
    }

    /**
     * Rows are shown in the order given, so that order fixes the index a tap passes to onRow.
     */
    void setRows(int titleId, List<String> rows) {
        ((TextView) findViewById(R.id.tv_title)).setText(titleId);
        ListView list = findViewById(R.id.list);
        list.setEmptyView(findViewById(R.id.tv_empty));
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, rows));
        list.setOnItemClickListener((parent, view, position, id) -> onRow(position));
    }

    abstract void onRow(int position);
}
