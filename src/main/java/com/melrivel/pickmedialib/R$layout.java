package com.melrivel.pickmedialib;

import com.internet.key.manager.R;

/**
 * The picker module's layouts: MessageDialog's.
 */
public final class R$layout {
    public static final int c = R.layout.message_dialog;

    private R$layout() {
    }

}
