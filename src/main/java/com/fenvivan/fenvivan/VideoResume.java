package com.fenvivan.fenvivan;

import lombok.Generated;

import com.google.gson.annotations.SerializedName;

import builders.VideoResumeBuilder;

public class VideoResume
{
       @SerializedName("e")
       private final long progress;
       @SerializedName("d")
       private final int duration;

       @Generated
       public VideoResume(long progress, int duration)
       {
              this.progress = progress;
              this.duration = duration;
       }

       @Generated
       public static VideoResumeBuilder builder()
       {
              return new VideoResumeBuilder();
       }

       @Generated
       public boolean canEqual(Object o)
       {
              return o instanceof VideoResume;
       }

       @Override
       @Generated
       public boolean equals(Object o)
       {
              if(o == this)
              {
                     return true;
              }
              if(!(o instanceof VideoResume))
              {
                     return false;
              }
              VideoResume other = (VideoResume)o;
              if(!other.canEqual(this))
              {
                     return false;
              }
              if(getProgress() != other.getProgress())
              {
                     return false;
              }
              return getDuration() == other.getDuration();
       }

       @Generated
       public int getDuration()
       {
              return duration;
       }

       @Generated
       public long getProgress()
       {
              return progress;
       }

       @Override
       @Generated
       public int hashCode()
       {
              long progressValue = getProgress();
              int result = 59 + (int)(progressValue >>> 32 ^ progressValue);
              return result * 59 + getDuration();
       }

       @Override
       @Generated
       public String toString()
       {
              return "VideoResume(progress=" + getProgress() + ", duration=" + getDuration() + ")";
       }
}
