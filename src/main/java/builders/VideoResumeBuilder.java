/*
 * Collects progress and duration through chained setters that each return the builder, then passes
 * both to VideoResume; a value never set stays 0.
 */
package builders;

import com.fenvivan.fenvivan.VideoResume;

/** Builder of {@link VideoResume}, returned by {@code VideoResume.builder()}. */
public class VideoResumeBuilder {

    private long progress;
    private int duration;

    public VideoResumeBuilder progress(long progress) {
        this.progress = progress;
        return this;
    }

    public VideoResumeBuilder duration(int duration) {
        this.duration = duration;
        return this;
    }

    public VideoResume build() {
        return new VideoResume(progress, duration);
    }
}
