/*
 * Drives ClinometerActivity the way the forms use it. Clicking an angle field starts it for a
 * result, and synthetic accelerometer events set the angle it shows. The first submit freezes that
 * angle, and the second returns it, which the test delivers to the form with receiveResult. The
 * shown angle is 90 minus the tilt between the x and y axes: a 30° tilt reads 60.0°.
 */
package com.welmetra.klinoapp;

import static com.welmetra.klinoapp.Helpers.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.Sensor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class ClinometerTest {
    /** An accelerometer reading with the phone tilted by the given degrees between its x and y axes. */
    private static void tilt(ClinometerActivity clinometer, double degrees) {
        // Gravity is split over the two axes: at 30°, x = 9.81·sin 30 ≈ 4.905 and y = 9.81·cos 30
        // ≈ 8.496.
        float x = (float) (9.81 * Math.sin(Math.toRadians(degrees)));
        float y = (float) (9.81 * Math.cos(Math.toRadians(degrees)));
        clinometer.onSensorChanged(SensorEventBuilder.newBuilder()
                .setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)).setValues(new float[]{x, y, 0}).build());
    }

    /**
     * request is a one-element array used as an out parameter, so the caller keeps the
     * IntentForResult needed later to deliver the result.
     */
    private static ClinometerActivity open(Activity caller, int field, IntentForResult[] request) {
        caller.findViewById(field).performClick();
        request[0] = shadowOf(caller).getNextStartedActivityForResult();
        // The activity is built from the intent the form started, so it sees the same extras; for
        // sudut_p the title becomes "Sudut Pohon".
        return Robolectric.buildActivity(ClinometerActivity.class, request[0].intent).setup().get();
    }

    @Test
    public void submitFreezesTheAngleThenReturnsItToTheField() {
        dibawah_jalur form = Robolectric.setupActivity(dibawah_jalur.class);
        IntentForResult[] request = new IntentForResult[1];
        ClinometerActivity clinometer = open(form, R.id.sudut_p, request);
        assertEquals("Sudut Pohon", clinometer.getSupportActionBar().getTitle());

        tilt(clinometer, 30);
        assertEquals("60.0°", text(clinometer, R.id.tx_degree_value));
        clinometer.findViewById(R.id.bt_submit).performClick();
        tilt(clinometer, 10);
        // After the first submit a new reading (tilt 10, which would show 80.0°) no longer changes
        // the display.
        assertEquals("60.0°", text(clinometer, R.id.tx_degree_value));

        clinometer.findViewById(R.id.bt_submit).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(clinometer).getResultCode());
        // The form receives the clinometer's result intent as if the activity had finished, and
        // the field gets the number without the degree sign.
        shadowOf(form).receiveResult(request[0].intent, Activity.RESULT_OK, shadowOf(clinometer).getResultIntent());
        assertEquals("60.0", text(form, R.id.sudut_p));
    }

    @Test
    public void resetGoesBackToLiveReadings() {
        IntentForResult[] request = new IntentForResult[1];
        ClinometerActivity clinometer = open(Robolectric.setupActivity(dibawah_jalur.class), R.id.sudut_k, request);
        tilt(clinometer, 30);
        clinometer.findViewById(R.id.bt_submit).performClick();
        // Reset unfreezes the display, so the next tilt of 10° shows live as 90 − 10 = 80.0°.
        clinometer.findViewById(R.id.bt_reset).performClick();
        tilt(clinometer, 10);
        assertEquals("80.0°", text(clinometer, R.id.tx_degree_value));
    }

    @Test
    public void eachAngleFieldGetsItsOwnReading() {
        IntentForResult[] request = new IntentForResult[1];
        dibawah_jalur under = Robolectric.setupActivity(dibawah_jalur.class);
        diluar_jalur beside = Robolectric.setupActivity(diluar_jalur.class);
        for (Activity form : new Activity[]{under, beside}) {
            int field = form == under ? R.id.sudut_k : R.id.sudut_kp;
            ClinometerActivity clinometer = open(form, field, request);
            tilt(clinometer, 45);
            clinometer.findViewById(R.id.bt_submit).performClick();
            clinometer.findViewById(R.id.bt_submit).performClick();
            shadowOf(form).receiveResult(request[0].intent, Activity.RESULT_OK, shadowOf(clinometer).getResultIntent());
            assertEquals("45.0", text(form, field));
        }
        assertEquals("", text(under, R.id.sudut_p));
    }
}
