/*
 * Binder interface for controlling one video: play, pause, stop and mute it, query its time,
 * duration, aspect ratio and playback state, and set an event listener.
 */
package unnamed;

import android.os.IInterface;

public interface IVideoController extends IInterface {
  float getAspectRatio();
  
  VideoEventListener getEventListener();
  
  float getCurrentTime();
  
  float getDuration();
  
  int getPlaybackState();
  
  boolean hasVideoContent();
  
  boolean isMuted();
  
  boolean isPlaying();
  
  void mute(boolean muted);
  
  void pause();
  
  void play();
  
  void setEventListener(VideoEventListener listener);
  
  void stop();
}
