// Stand-in for the Unity game's activity: a plain screen.
package com.android.boot.faker;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView game = new TextView(this);
        game.setText("Game");
        game.setGravity(Gravity.CENTER);
        game.setBackgroundColor(Color.BLACK);
        game.setTextColor(Color.WHITE);
        setContentView(game);
    }
}
