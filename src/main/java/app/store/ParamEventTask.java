package app.store;

public final class ParamEventTask implements Runnable {
    public final NamedEventDispatcher owner;
    public final Double value;
    public final String name;

    public ParamEventTask(NamedEventDispatcher owner, Double value, String name) {
        this.owner = owner;
        this.value = value;
        this.name = name;
    }

    /**
     * Builds the event from the owner's category and name, and sends it synchronously inside
     * run(). A null value leaves ratio null.
     */
    @Override
    public final void run() {
        Double value = this.value;
        if (value != null) {
            Object[] args = {this.owner.category, this.name, value};
        } else {
            Object[] args = {this.owner.category, this.name};
        }

        NamedEventDispatcher owner = this.owner;
        EventComponent target = owner.target;
        TrackingEvent.ParamBuilder builder = TrackingEvent.factory.newParamBuilder(owner.category, this.name);
        builder.ratio = this.value;
        target.send(builder.build());
    }
}
