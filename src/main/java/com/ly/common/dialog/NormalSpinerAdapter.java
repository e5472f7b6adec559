/*
 * Fixes the adapter's item type to String and only passes the context on to AbstractSpinerAdapter.
 */
package com.ly.common.dialog;

import android.content.Context;

public class NormalSpinerAdapter extends AbstractSpinerAdapter<String> {

    public NormalSpinerAdapter(Context context) {
        super(context);
    }
}
