package com.melrivel.pickmedialib;

import com.internet.key.manager.R;

/**
 * The picker module's view ids: MessageDialog's title and message.
 */
public final class R$id {
    public static final int m = R.id.message_dialog_title;
    public static final int i = R.id.message_dialog_message;

    private R$id() {
    }

}
