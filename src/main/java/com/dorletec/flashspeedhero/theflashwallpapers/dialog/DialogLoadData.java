package com.dorletec.flashspeedhero.theflashwallpapers.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * Loading dialog shown while a listing or a download runs.
 */
public class DialogLoadData extends Dialog {

    /**
     * The title feature must be requested before setContentView; asking after content is added
     * throws. The dialog shows only a spinner.
     */
    public DialogLoadData(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new ProgressBar(context));
    }
}
