/*
 * Opens the phone dialer with the number shown in tv_phone, prefixed with "tel:". ACTION_DIAL
 * fills in the number without placing the call.
 */
package app.listener.mine;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.talnoria.lubanjob.activity.mine.CustomerActivity;

public class CustomerDialClickListener implements View.OnClickListener {
    private final CustomerActivity activity;

    public CustomerDialClickListener(CustomerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens while tv_phone is empty, for example before CustomerPhoneCallback has
        // written a number into it.
        if (!TextUtils.isEmpty(activity.tv_phone.getText())){
            Intent dialIntent =  new Intent(Intent.ACTION_DIAL);
            String number = new StringBuilder("tel:").append(activity.tv_phone.getText().toString()).toString();
            dialIntent.setData(Uri.parse(number));
            activity.startActivity(dialIntent);
        }
    }
}
