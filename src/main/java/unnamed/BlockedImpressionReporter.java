/*
 * Builds a blocked-impression record for this app's package and hands it to a sender bound to the
 * stored looper. The record holds a nested reason with the given label and a background-block
 * reason.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

public final class BlockedImpressionReporter {
  public final Context context;
  
  public final Looper looper;
  
  public BlockedImpressionReporter(Context context, Looper looper) {
    this.context = context;
    this.looper = looper;
  }
  
  public final void reportBlockedImpression(String label) {
    BlockedImpressionProto.Builder impressionBuilder = BlockedImpressionProto.defaultInstance.createBuilder();
    String packageName = this.context.getPackageName();
    // copyOnWrite runs before each setter so the builder edits its own copy and the shared default
    // instance stays unchanged.
    impressionBuilder.copyOnWrite();
    BlockedImpressionProto.setPackageName(impressionBuilder.instance, packageName);
    impressionBuilder.copyOnWrite();
    BlockedImpressionProto.setEventType(impressionBuilder.instance, BlockedImpressionProto.EventType.BLOCKED_IMPRESSION);
    BlockReasonProto.Builder reasonBuilder = BlockReasonProto.defaultInstance.createBuilder();
    reasonBuilder.copyOnWrite();
    BlockReasonProto.setLabel(reasonBuilder.instance, label);
    reasonBuilder.copyOnWrite();
    BlockReasonProto.setReason(reasonBuilder.instance, BlockReasonProto.Reason.BLOCKED_REASON_BACKGROUND);
    impressionBuilder.copyOnWrite();
    // The reason is attached from its builder, after both of its fields are set.
    BlockedImpressionProto.setBlockReason(impressionBuilder.instance, reasonBuilder);
    BlockedImpressionProto impression = impressionBuilder.build();
    (new BlockedImpressionSender(this.context, this.looper, impression)).send();
  }
}
