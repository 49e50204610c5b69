package soltenex;

public abstract class AbstractBehavior {

    public int value;

    /* start condition */
    public abstract boolean canStart();
    /**
     * By default this is ready exactly when canStart() is true.
     */
    public boolean isReady() {
        return canStart();
    }

    public void start() {
        // no implementation for start
    }

    public void stop() {
        // no implementation for stop
    }

    public void tick() {
        // no implementation for tick
    }

    /* setter */
    public void setValue(int value) {
        this.value = value;
    }
}
