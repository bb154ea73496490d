// Stand-in for MiniMusicView (com.hrb.library.MiniMusicView): a small player bar (play/pause, title, author)
// that streams one audio url with android.media.MediaPlayer.
package com.hrb.library;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;

public class MiniMusicView extends LinearLayout {
    private final ImageButton playButton;
    private final TextView titleText;
    private final TextView authorText;
    private MediaPlayer player;

    public MiniMusicView(Context context) {
        this(context, null);
    }

    public MiniMusicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        playButton = new ImageButton(context);
        playButton.setImageResource(android.R.drawable.ic_media_play);
        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (player == null) {
                    return;
                }
                if (player.isPlaying()) {
                    player.pause();
                } else {
                    player.start();
                }
                updateButton();
            }
        });
        addView(playButton);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        titleText = new TextView(context);
        authorText = new TextView(context);
        texts.addView(titleText);
        texts.addView(authorText);
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void setTitleText(String title) {
        titleText.setText(title);
    }

    public void setAuthor(String author) {
        authorText.setText(author);
    }

    public void play(String url) {
        release();
        player = new MediaPlayer();
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
                updateButton();
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                updateButton();
            }
        });
        try {
            player.setDataSource(url);
            player.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        updateButton();
    }

    private void updateButton() {
        playButton.setImageResource(player != null && player.isPlaying() ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }
}
