package unnamed;

import android.content.Context;
import android.os.Looper;

public final class BlockedImpressionReporter {
  public final Context context;
  
  public final Looper looper;
  
  public BlockedImpressionReporter(Context paramContext, Looper paramLooper) {
    this.context = paramContext;
    this.looper = paramLooper;
  }
  
  /**
   * Sends one event for this app's package with type BLOCKED_IMPRESSION. The reason is always
   * background and the label is the given string.
   */
  public final void reportBlockedImpression(String paramString) {
    LiteMessage.Builder impressionBuilder = (BlockedImpressionProto.Builder)BlockedImpressionProto.defaultInstance.createBuilder();
    String packageName = this.context.getPackageName();
    // copyOnWrite comes before every setter, so each write goes to the builder's own instance and
    // not to the shared default.
    impressionBuilder.copyOnWrite();
    BlockedImpressionProto.setPackageName((BlockedImpressionProto)impressionBuilder.instance, packageName);
    BlockedImpressionProto.EventType eventType = BlockedImpressionProto.EventType.BLOCKED_IMPRESSION;
    impressionBuilder.copyOnWrite();
    BlockedImpressionProto.setEventType((BlockedImpressionProto)impressionBuilder.instance, eventType);
    BlockReasonProto.Builder reasonBuilder = (BlockReasonProto.Builder)BlockReasonProto.defaultInstance.createBuilder();
    reasonBuilder.copyOnWrite();
    BlockReasonProto.setLabel(reasonBuilder.instance, paramString);
    BlockReasonProto.Reason reason = BlockReasonProto.Reason.BLOCKED_REASON_BACKGROUND;
    reasonBuilder.copyOnWrite();
    BlockReasonProto.setReason(reasonBuilder.instance, reason);
    impressionBuilder.copyOnWrite();
    BlockedImpressionProto.setBlockReason((BlockedImpressionProto)impressionBuilder.instance, reasonBuilder);
    BlockedImpressionProto impression = (BlockedImpressionProto)impressionBuilder.build();
    (new BlockedImpressionSender(this.context, this.looper, impression)).send();
  }
}
