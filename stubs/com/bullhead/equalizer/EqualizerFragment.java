// Stand-in for the Android-Equalizer library's EqualizerFragment (com.bullhead.equalizer): an on/off switch, presets
// and one slider per band over android.media.audiofx.Equalizer on the audio session given as "audio_session_id".
// The equalizer stays on the session after the screen closes.
package com.bullhead.equalizer;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.media.audiofx.Equalizer;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Offers only the on/off switch, the preset list and the band sliders. The library's screen also
 * has bass boost and virtualizer controls and a frequency chart.
 */
public class EqualizerFragment extends Fragment {

    /** Theme colour of the switch and sliders. */
    public static int themeColor = Color.rgb(0x1E, 0x88, 0xE5);

    private static Equalizer equalizer;
    private static int equalizerSession;
    /** The preset in use, -1 for custom levels. */
    private static int preset = -1;

    private final List<SeekBar> bands = new ArrayList<>();
    private final List<TextView> levels = new ArrayList<>();
    private Spinner presets;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int session = getArguments().getInt("audio_session_id");
        if (equalizer == null || equalizerSession != session) {
            if (equalizer != null) {
                equalizer.release();
            }
            equalizer = new Equalizer(0, session);
            equalizerSession = session;
            preset = -1;
            for (short band = 0; band < equalizer.getNumberOfBands(); band++) {
                equalizer.setBandLevel(band, (short) 0);
            }
            equalizer.setEnabled(true);
        }
        ColorStateList tint = ColorStateList.valueOf(themeColor);
        int pad = dp(16);

        LinearLayout column = new LinearLayout(getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        column.setPadding(pad, pad, pad, pad);

        Switch enabled = new Switch(getContext());
        enabled.setText("Equalizer");
        enabled.setChecked(equalizer.getEnabled());
        enabled.setThumbTintList(tint);
        enabled.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                equalizer.setEnabled(checked);
            }
        });
        column.addView(enabled);

        List<String> names = new ArrayList<>();
        names.add("Custom");
        for (short i = 0; i < equalizer.getNumberOfPresets(); i++) {
            names.add(equalizer.getPresetName(i));
        }
        presets = new Spinner(getContext());
        presets.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, names));
        presets.setSelection(preset + 1);
        presets.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                preset = position - 1;
                if (position > 0) {
                    equalizer.usePreset((short) (position - 1));
                    showLevels();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        column.addView(presets);

        final short minLevel = equalizer.getBandLevelRange()[0];
        short maxLevel = equalizer.getBandLevelRange()[1];
        for (short band = 0; band < equalizer.getNumberOfBands(); band++) {
            final short index = band;
            LinearLayout row = new LinearLayout(getContext());
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(0, pad / 2, 0, 0);
            TextView frequency = new TextView(getContext());
            frequency.setText(hertz(equalizer.getCenterFreq(band) / 1000));
            row.addView(frequency, new LinearLayout.LayoutParams(dp(72), ViewGroup.LayoutParams.WRAP_CONTENT));
            SeekBar slider = new SeekBar(getContext());
            slider.setMax(maxLevel - minLevel);
            slider.setProgressTintList(tint);
            slider.setThumbTintList(tint);
            slider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (fromUser) {
                        equalizer.setBandLevel(index, (short) (progress + minLevel));
                        presets.setSelection(0);
                        showLevels();
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            row.addView(slider, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            TextView level = new TextView(getContext());
            level.setGravity(Gravity.END);
            row.addView(level, new LinearLayout.LayoutParams(dp(64), ViewGroup.LayoutParams.WRAP_CONTENT));
            bands.add(slider);
            levels.add(level);
            column.addView(row);
        }
        showLevels();

        ScrollView scroll = new ScrollView(getContext());
        scroll.addView(column);
        return scroll;
    }

    private void showLevels() {
        short minLevel = equalizer.getBandLevelRange()[0];
        for (short band = 0; band < bands.size(); band++) {
            short level = equalizer.getBandLevel(band);
            bands.get(band).setProgress(level - minLevel);
            levels.get(band).setText(String.format(Locale.US, "%+.1f dB", level / 100f));
        }
    }

    private static String hertz(int hz) {
        return hz >= 1000 ? String.format(Locale.US, "%.1f kHz", hz / 1000f) : hz + " Hz";
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
