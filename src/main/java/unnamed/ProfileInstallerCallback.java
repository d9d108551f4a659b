/*
 * Runs the profile writer's steps right away on the calling thread (the start-up chain already
 * runs it on its own background thread).
 */
package unnamed;

public final class ProfileInstallerCallback implements ProfileTaskRunner {
    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
