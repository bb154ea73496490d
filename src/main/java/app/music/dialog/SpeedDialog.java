/*
 * Shows a dialog with a seek bar for choosing playback speed, starting from the speed returned by
 * PlayerSettings. Moving the bar updates the static currentSpeed and the title. One button only
 * dismisses. The other saves currentSpeed through PrefsManager, applies it through
 * PlayerController, dismisses, and posts a SpeedChangedEvent.
 */
package app.music.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.downloademp4.run.musicmp3.music.R;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.solrira.homemp3.MyApp;

import app.ad.StringCipher;
import app.data.SpeedChangedEvent;
import app.player.PlayerController;
import app.player.PlayerSettings;
import app.player.PrefsManager;

import org.greenrobot.eventbus.EventBus;

import java.text.DecimalFormat;

public class SpeedDialog {

    /**
     * One decimal place, so a speed of 1.54 is shown as 1.5.
     */
    public static DecimalFormat speedFormat = new DecimalFormat("0.0");

    /**
     * Static and shared between shows. A value left over from a dismissed session is overwritten
     * at the next show() by the saved speed.
     */
    public static float currentSpeed = 1.0F;

    public static void show(final Activity activity) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);

        View contentView = LayoutInflater.from(activity).inflate(R.layout.bl, null);
        builder.customView(contentView, false);
        final MaterialDialog dialog = builder.build();
        dialog.getWindow().setBackgroundDrawableResource(R.color.iu);
        dialog.show();

        // Reset from the saved settings on each show, so moving the bar and then closing without
        // saving does not carry over.
        currentSpeed = PlayerSettings.getSpeed();

        final TextView titleView = contentView.findViewById(R.id.title);
        titleView.setText(MyApp.appContext.getString(R.string.mj) + " " + speedFormat.format(currentSpeed));

        RangeSeekBar seekBar = contentView.findViewById(R.id.wr);
        seekBar.setProgress(currentSpeed);
        seekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                try {
                    // Only the left thumb value is used as the speed.
                    currentSpeed = leftValue;
                    titleView.setText(MyApp.appContext.getString(R.string.mj) + " " + speedFormat.format(leftValue));
                } catch (Throwable e) {
                    e.printStackTrace();
                    // If updating the title throws, the pending speed falls back to 1.0.
                    currentSpeed = 1.0F;
                }
            }

        });

        contentView.findViewById(R.id.ex)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

        contentView.findViewById(R.id.sy)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The order is persist, apply, close, then notify. Subscribers to
                        // SpeedChangedEvent therefore run after applySpeed has been called.
                        PrefsManager.getInstance(MyApp.appContext)
                                .putFloat(StringCipher.decrypt(""), currentSpeed);
                        PlayerController.getInstance().applySpeed(false, currentSpeed);
                        dialog.dismiss();
                        EventBus.getDefault().post(new SpeedChangedEvent());
                    }
                });

    }

}
