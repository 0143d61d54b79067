package unnamed;

public final class GetMaxUserPropertiesTask extends AnalyticsClient.ActivityCallbackBase {
  public final AnalyticsClient service;
  
  public final String propertyName;
  
  public final BundleCallback callback;
  
  public GetMaxUserPropertiesTask(AnalyticsClient paramClient, String paramString, BundleCallback paramCallback) {
    paramClient.super(true);
    this.service = paramClient;
    this.propertyName = paramString;
    this.callback = paramCallback;
  }
  
  /**
   * Uses the same callback that onError answers.
   */
  @Override
  public final void runOnService() {
    this.service.measurementService.getMaxUserProperties(this.propertyName, this.callback);
  }
  
  /**
   * On failure the callback receives null instead of a bundle.
   */
  @Override
  public final void onError() {
    this.callback.deliver(null);
  }
}
