/*
 * Cleanup action that, when invoked, unregisters the stored consumer from the registrar held in
 * the adapter's target and returns the unit value.
 */
package unnamed;

public final class RegisterConsumerAction extends LambdaBase implements ValueProducer {
    public final SwitchConsumer consumer;
    public final ResultAdapter adapter;

    public RegisterConsumerAction(ResultAdapter resultAdapter, SwitchConsumer switchConsumer) {
        super(0);
        this.adapter = resultAdapter;
        this.consumer = switchConsumer;
    }

    @Override // unnamed.ValueProducer
    public final Object invoke() {
        ((CameraRegistrar) this.adapter.target).unregister(this.consumer);
        return UnitValue.INSTANCE;
    }
}
