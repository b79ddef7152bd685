/*
 * Runnable that builds an extended tracking event from the owning tracker's label, a name and an
 * optional ratio, then sends it to the tracker's target. The event is built inside run, so it uses
 * the owner's label and target as they are when the task runs.
 */
package app.store;

public final class ParamEventTask implements Runnable {
    public final TopicTracker owner;
    public final Double value;
    public final String name;

    public ParamEventTask(TopicTracker owner, Double value, String name) {
        this.owner = owner;
        this.value = value;
        this.name = name;
    }

    @Override
    public final void run() {
        Double value = this.value;
        if (value != null) {
            Object[] args = {this.owner.label, this.name, value};
        } else {
            Object[] args = {this.owner.label, this.name};
        }

        TopicTracker owner = this.owner;
        EventComponent target = owner.target;
        TrackingEvent.ExtendedBuilder builder = TrackingEvent.factory.newBuilder(owner.label, this.name);
        // A null ratio is passed through unchanged to the builder.
        builder.ratio = this.value;
        target.send(builder.build());
    }
}
