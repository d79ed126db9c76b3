package com.melrivel.pickmedialib;

import com.internet.key.manager.R;

/**
 * The picker module's styles: MessageDialog's.
 */
public final class R$style {
    public static final int a = R.style.MessageDialog;

    private R$style() {
    }

}
