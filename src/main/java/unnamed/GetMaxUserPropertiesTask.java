/*
 * Asks the client's measurement service for the maximum user properties of one property name and
 * sends the result to the callback. On error the callback gets null instead.
 */
package unnamed;

public final class GetMaxUserPropertiesTask extends AnalyticsClient.ActivityCallbackBase {
  public final AnalyticsClient client;
  
  public final String propertyName;
  
  public final BundleCallback callback;
  
  public GetMaxUserPropertiesTask(AnalyticsClient client, String propertyName, BundleCallback callback) {
    // Qualified inner-class super call on the client, passing true to the base task.
    client.super(true);
    this.client = client;
    this.propertyName = propertyName;
    this.callback = callback;
  }
  
  @Override
  public final void runOnService() {
    this.client.measurementService.getMaxUserProperties(this.propertyName, this.callback);
  }
  
  @Override
  public final void onError() {
    this.callback.deliver(null);
  }
}
