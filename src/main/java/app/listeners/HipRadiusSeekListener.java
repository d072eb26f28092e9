package app.listeners;

import android.widget.SeekBar;

import com.bellanix.enterprize.bodyshapeditor.Activity.Hip_Edit_Activity;

public class HipRadiusSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final Hip_Edit_Activity activity;

    public HipRadiusSeekListener(Hip_Edit_Activity activity){
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        // Progress 0 gives radius 0.10 and progress 30 gives 0.40.
        activity.radius = (progress + 10.0F) / 100.0F;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

        // The new radius takes effect only when the user releases the bar.
        activity.pickPosLayout.performClick();
    }
}
