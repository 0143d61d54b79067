/*
 * Holds the measurement service that tasks call through. Each ActivityCallbackBase is a Runnable
 * that records when it was built and runs runOnService, handing any RuntimeException to onError.
 */
package unnamed;

/**
 * Client of the measurement service. Its calls run as ActivityCallbackBase tasks.
 */
public class AnalyticsClient {
    public MeasurementService measurementService;

    public static class ActivityHost {
        public final AnalyticsClient owner;

        public ActivityHost(AnalyticsClient owner) {
            this.owner = owner;
        }
    }

    /**
     * One call to the service, stamped with its creation time. onError runs if the call throws.
     * The flag is not kept.
     */
    public abstract class ActivityCallbackBase implements Runnable {
        /**
         * Set when the task is built, not when it runs.
         */
        public final long timestamp = System.currentTimeMillis();

        public ActivityCallbackBase(boolean flag) {
        }

        public abstract void runOnService();

        public void onError() {
        }

        @Override
        public final void run() {
            try {
                runOnService();
            } catch (RuntimeException e) {
                // Only runtime exceptions are caught here; Errors still propagate.
                onError();
            }
        }
    }

    public interface MeasurementService {
        void onActivityStopped(ObjectWrapper activity, long timestamp);

        void getMaxUserProperties(String name, BundleCallback callback);
    }
}
