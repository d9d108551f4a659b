/*
 * Countdown setting as a feature value; seconds is the delay before a photo is taken (0 = none).
 */
package unnamed;

public enum TimerMode implements FeatureValue {
    OFF(0),
    S3(3),
    S5(5),
    S10(10);

    public final int seconds;

    TimerMode(int seconds) {
        this.seconds = seconds;
    }
}
