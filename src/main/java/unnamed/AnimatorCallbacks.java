/*
 * Start, end and cancel of an animation, without the Animator.
 */
package unnamed;

public interface AnimatorCallbacks {
    void onStart();

    void onEnd();

    void onCancel();
}
