package app.listeners;

import android.widget.SeekBar;

import com.bellanix.enterprize.bodyshapeditor.Activity.Hip_Edit_Activity;

public class HipScaleSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final Hip_Edit_Activity activity;

    public HipScaleSeekListener(Hip_Edit_Activity activity){
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        // Progress 0 gives scale -0.30, 30 gives 0 and 60 gives 0.30.
        activity.scale = (progress - 30.0F) / 100.0F;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

        // The new scale is applied only when the user lets go of the bar.
        activity.pickPosLayout.performClick();
    }
}
