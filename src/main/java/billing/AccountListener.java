/*
 * Splits the details screen's work into loading the account and redrawing its view.
 */
package billing;

/** The account details screen: loads the account and shows it. */
public interface AccountListener {

    void loadAccountDetails();

    void refreshAccountView();
}
