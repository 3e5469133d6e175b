// Stands in for the obfuscated styled dialog (header, title, description, one button) NotificationHelper builds, on android.app.Dialog.
package m2;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.peltemex.imagaine.R;

public class g_2 extends Dialog {
    /** The builder this dialog was made from; its k is the dialog's root view. */
    public final a_2 c;

    public g_2(a_2 builder) {
        super(builder.context);
        c = builder;
        if (builder.noTitle) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        builder.k = LayoutInflater.from(getContext()).inflate(R.layout.md_styled_dialog, null);
        setContentView(builder.k);
        findViewById(R.id.md_styled_header_color).setBackgroundColor(builder.headerColor);
        Button positive = findViewById(R.id.md_styled_dialog_positive);
        positive.setText(builder.positiveText);
        if (builder.positiveColor != null) {
            positive.setTextColor(builder.positiveColor);
        }
        positive.setOnClickListener(v -> {
            if (builder.onPositive != null) {
                builder.onPositive.onClick(this, DialogInterface.BUTTON_POSITIVE);
            }
        });
        setCancelable(builder.cancelable);
        setOnDismissListener(builder.onDismiss);
    }

    /** Called when the positive button is pressed. */
    public interface SingleButtonCallback {
        void onClick(g_2 dialog, int which);
    }

    public static class a_2 {
        final Context context;
        boolean noTitle;
        int headerColor;
        ColorStateList positiveColor;
        boolean cancelable;
        CharSequence positiveText;
        SingleButtonCallback onPositive;
        DialogInterface.OnDismissListener onDismiss;
        /** The root view, set when the dialog is made. */
        public View k;

        public a_2(Context context) {
            this.context = context;
        }

        /** The dialog shows its own title, so the window's title bar is dropped. */
        public a_2 a() {
            noTitle = true;
            return this;
        }

        /** Colour of the header behind the banner. */
        public a_2 z(int color) {
            headerColor = color;
            return this;
        }

        /** Colours of the positive button's text. */
        public a_2 m(ColorStateList colors) {
            positiveColor = colors;
            return this;
        }

        public a_2 B(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /** Text of the positive button. */
        public a_2 j(CharSequence text) {
            positiveText = text;
            return this;
        }

        public a_2 q(SingleButtonCallback callback) {
            onPositive = callback;
            return this;
        }

        public a_2 x(DialogInterface.OnDismissListener listener) {
            onDismiss = listener;
            return this;
        }
    }
}
