package app.core;

public class ClickRules {

    static final ClickRule rule = new ClickRule( 1, 2) {
        @Override
        public void apply(ClickEvent2 event) {
            event.execute( StringDecoder.decode(""));
        }
    };

}
