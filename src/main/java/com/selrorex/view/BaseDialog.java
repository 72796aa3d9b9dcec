package com.selrorex.view;

import android.support.v7.app.AppCompatDialogFragment;

/**
 * Base of the app's dialogs.
 */
public class BaseDialog extends AppCompatDialogFragment {
}
