/*
 * Turns accelerometer readings into a tilt angle rounded to one decimal, shows it with a needle
 * and text, and returns the chosen angle to the caller as the "degreeValue" double extra with
 * RESULT_OK. The screen has two states, kept in isValue: live, where onSensorChanged updates the
 * reading, and frozen, where the text blinks and the value stays fixed. A Handler timer freezes
 * the value when the summed movement during one autoDegreeTime window stays under
 * autoDegreeTreshold. The submit button freezes the value by hand, and reset returns to live and
 * restarts the timer.
 */
package com.welmetra.klinoapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

public class ClinometerActivity extends AppCompatActivity implements SensorEventListener{

    /**
     * When false, both angles are shown as 90 minus the folded angle and the protractor image is
     * turned to 90. When true, the folded angle is shown as is and the image is turned to 0.
     */
    private boolean inverse = false;
    /**
     * True selects the X angle and shows the needle arc. False selects the Y angle, hides the arc
     * and sets the needle to 0.
     */
    private boolean x_status = true;
    /**
     * False while the reading is live and true once it is frozen. Only toggleValue flips it.
     */
    private boolean isValue = false;

    private Sensor mAccelerometer;
    private SensorManager mSensorManager;
    View ivJarum;
    View busurJarum;
    ImageView ivBusur;
    ImageView btChange;
    ImageView btInverse;
    ImageView btSubmit;
    ImageView btReset;
    TextView txtDegree;
    FontText fontText;
    /**
     * Sum of the absolute changes in degreeValue since the timer window last restarted. The timer,
     * onSensorChanged and reset set it back to 0.
     */
    private double deltaDegree = 0;
    /**
     * Holds the previous degreeValue. The value 0 also means "not seeded", so after a reading of
     * exactly 0.0 the next reading only reseeds it and adds nothing to deltaDegree.
     */
    private double degreeBefore = 0;
    /**
     * Movement limit in degrees for one window. Moving more restarts the window; staying under it
     * lets the timer freeze the value.
     */
    private double autoDegreeTreshold = 8;
    /**
     * Length of one timer window, in milliseconds.
     */
    private int autoDegreeTime = 4000;
    Intent intent;

    //Timer to auto stop
    Handler timerHandler = new Handler();
    /**
     * Runs once per window. If the value is live and moved less than the threshold, it freezes the
     * value and stops the timer; otherwise it posts itself again. Both branches zero deltaDegree
     * so each window is measured on its own. Example: readings 30.0, 30.4 and 30.1 sum to 0.7,
     * which is under 8, so the value freezes.
     */
    Runnable timerRunnable = new Runnable() {

        @Override
        public void run() {

            if (deltaDegree < autoDegreeTreshold && ! isValue) {
                toggleValue();
                timerHandler.removeCallbacks(timerRunnable);
                deltaDegree = 0;
            }
            else{
                timerHandler.postDelayed(timerRunnable, autoDegreeTime);
                deltaDegree = 0;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clinometer);

        //Layout Interface
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        mAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        ivJarum = findViewById(R.id.iv_jarum);
        txtDegree = (TextView) findViewById(R.id.tx_degree_value);
        ivBusur = (ImageView) findViewById(R.id.iv_busur_bg);
        btChange = (ImageView) findViewById(R.id.bt_change);
        btInverse = (ImageView) findViewById(R.id.bt_inverse);
        busurJarum = findViewById(R.id.busur_jarum);
        btSubmit = (ImageView) findViewById(R.id.bt_submit);
        btReset = (ImageView) findViewById(R.id.bt_reset);
        fontText = new FontText(this);

        //Typeface
        txtDegree.setTypeface(fontText.getFont_digital());
        // Reset starts disabled to match the live state; toggleValue enables it only when the
        // value freezes.
        btReset.setEnabled(false);

        intent = getIntent();

        //Start Timer
        timerHandler.postDelayed(timerRunnable, autoDegreeTime);

        //Set Toolbar
        getSupportActionBar().setTitle(intent.getStringExtra("title"));
        getSupportActionBar().setLogo(R.drawable.pln);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //Button change listener
        btChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The next sensor event picks up the new axis and shows or hides the needle arc to
                // match.
                x_status = !x_status;

                if (x_status) btChange.setImageResource(R.drawable.degreey);
                else btChange.setImageResource(R.drawable.degreex);
            }
        });

        //Button inverse listener
        btInverse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This flag controls the 90-minus step in onSensorChanged, and the protractor
                // image turns to match it.
                inverse = ! inverse;

                if(inverse) ivBusur.animate().rotation(0).start();
                else ivBusur.animate().rotation(90).start();
            }
        });

        //Button submit listener
        btSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first press freezes the live value and stops the timer. A press while frozen
                // sends degreeValue back to the caller and closes the screen.
                if (!isValue) {
                    toggleValue();
                    timerHandler.removeCallbacks(timerRunnable);
                }
                else {
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("degreeValue",degreeValue);
                    setResult(Activity.RESULT_OK,returnIntent);
                    finish();
                }
            }
        });

        //Button reset on correction mode listener
        btReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // toggleValue takes its frozen-to-live branch here, then the timer restarts with a
                // zero delta.
                toggleValue();
                timerHandler.postDelayed(timerRunnable, autoDegreeTime);
                deltaDegree = 0;
            }
        });
    }

    /**
     * The branch is chosen by the old isValue, so !isValue sets up the frozen look and the other
     * branch restores the live look. isValue must be flipped last, or the two branches would swap.
     */
    protected void toggleValue(){
        if (!isValue) {
            btSubmit.setImageResource(R.drawable.submit);

            if(x_status) btChange.setImageResource(R.drawable.degreey_off);
            else btChange.setImageResource(R.drawable.degreex_off);

            btInverse.setImageResource(R.drawable.inverse_off);
            btReset.setImageResource(R.drawable.reset_degree);

            btChange.setEnabled(false);
            btInverse.setEnabled(false);
            btReset.setEnabled(true);
        }
        else{
            btSubmit.setImageResource(R.drawable.check);

            if(x_status) btChange.setImageResource(R.drawable.degreey);
            else btChange.setImageResource(R.drawable.degreex);

            btInverse.setImageResource(R.drawable.inverse);
            btReset.setImageResource(R.drawable.reset_degree_off);

            btChange.setEnabled(true);
            btInverse.setEnabled(true);
            btReset.setEnabled(false);
        }

        isValue = !isValue;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Sensor events stop while the screen is paused; onResume registers the listener again at
        // the normal rate.
        mSensorManager.unregisterListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mSensorManager.registerListener(this, mAccelerometer , SensorManager.SENSOR_DELAY_NORMAL);
    }

    /**
     * Last angle shown. Submit returns this value, and the timer's delta is measured on it.
     */
    private double degreeValue = 0;

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) { }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (!isValue) {
            // Stops the blinking that the frozen branch starts.
            txtDegree.clearAnimation();

            float ax = event.values[0];
            float ay = event.values[1];
            float az = event.values[2];
            float degreex, degreey;

            float[] accel = new float[3];
            accel[0] = ax;
            accel[1] = ay;
            accel[2] = az;

            // Scales the reading to unit length before the angles are taken.
            double norm_Of_g = Math.sqrt(ax * ax + ay * ay + az * az);

            accel[0] = (float) (ax / norm_Of_g);
            accel[1] = (float) (ay / norm_Of_g);
            accel[2] = (float) (az / norm_Of_g);

            // degreex is the angle of gravity in the device's x-y plane and degreey the angle in
            // its y-z plane, each between -180 and 180. Example: held upright in portrait, (0,
            // 9.81, 0) gives degreex 0 and degreey 90.
            degreex = (float) Math.toDegrees(Math.atan2(accel[0], accel[1]));
            degreey = (float) Math.toDegrees(Math.atan2(accel[1], accel[2]));

            if (x_status) {
                busurJarum.setVisibility(View.VISIBLE);
                // The needle follows the raw degreex, before the folding below.
                ivJarum.animate().rotation(degreex).start();
            } else {
                busurJarum.setVisibility(View.INVISIBLE);
                ivJarum.setRotation(0);
            }

            // Folds degreex into 0..90, so 120 becomes 60, -30 becomes 30 and -150 becomes 30. For
            // degreey only values above 90 are folded: 135 becomes 45 and negative values stay
            // negative.
            if (degreex > 90.0f) degreex = 90.0f - (degreex - 90.0f);
            else if (degreex < 0.0f && degreex >= -90.0f) degreex = Math.abs(degreex);
            else if (degreex < -90.0f) degreex = 90.0f - (Math.abs(degreex) - 90.0f);
            if (degreey > 90.0f) degreey = 90.0f - (degreey - 90.0f);
            // Without inverse the angle is measured from the other axis. Upright in portrait this
            // gives X 90 and Y 0.
            if (!inverse){
                degreex = 90- degreex;
                degreey = 90- degreey;
            }

            if (x_status) {
                // Rounding the value times ten keeps one decimal: 37.46 becomes 374.6, rounds to
                // 375, and shows as 37.5°.
                degreeValue = (double) Math.round(degreex * 10) / 10;
                txtDegree.setText(String.valueOf(degreeValue) + "\u00B0");
            } else {
                degreeValue = (double) Math.round(degreey * 10) / 10;
                txtDegree.setText(String.valueOf(degreeValue) + "\u00B0");
            }

            // Calculate delta derajat untuk timer
            if(degreeBefore == 0) degreeBefore = degreeValue;
            else {
                deltaDegree += Math.abs(degreeValue - degreeBefore);
                degreeBefore = degreeValue;
            }


            // Movement past the threshold restarts the window, so a freeze needs a full quiet
            // autoDegreeTime. For example, jumps that sum to 9 degrees move the deadline to 4000
            // ms from now.
            if (deltaDegree > autoDegreeTreshold) {
                timerHandler.removeCallbacks(timerRunnable);
                timerHandler.postDelayed(timerRunnable, autoDegreeTime);
                deltaDegree = 0;
            }
        }
        // value fixed
        else {
            // While frozen, each sensor event starts a new endlessly repeating alpha blink on the
            // text, which lasts until the live branch clears it.
            Animation animation = new AlphaAnimation(0.0f, 1.0f);
            animation.setDuration(50);
            animation.setStartOffset(20);
            animation.setRepeatMode(Animation.REVERSE);
            animation.setRepeatCount(Animation.INFINITE);

            txtDegree.startAnimation(animation);
        }
    }
}
