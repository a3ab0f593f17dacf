package com.solbelor.bannerad.signup;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Sign-in stand-in (see README): sign-in is not rebuilt. The screen shows the app's name, icon and
 * message with a sign-up button, which completes the sign-up at once and leaves; a skip button,
 * which only leaves, shows when enableSkip is set.
 */
public abstract class SignUpActivity extends Activity {
    protected boolean enableSkip = true;
    protected String message = "";
    protected String appName = "";
    protected int iconResId;

    public abstract void initDefaults();

    public abstract void onSignUpComplete();

    public abstract void leaveSignUp();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDefaults();
        LinearLayout screen = new LinearLayout(this);
        screen.setOrientation(LinearLayout.VERTICAL);
        TextView name = new TextView(this);
        name.setText(appName);
        screen.addView(name);
        ImageView icon = new ImageView(this);
        icon.setImageResource(iconResId);
        screen.addView(icon);
        TextView text = new TextView(this);
        text.setText(message);
        screen.addView(text);
        Button signUp = new Button(this);
        signUp.setText("Sign up");
        signUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSignUpComplete();
                leaveSignUp();
            }
        });
        screen.addView(signUp);
        if (enableSkip) {
            Button skip = new Button(this);
            skip.setText("Skip");
            skip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    leaveSignUp();
                }
            });
            screen.addView(skip);
        }
        setContentView(screen);
    }
}
