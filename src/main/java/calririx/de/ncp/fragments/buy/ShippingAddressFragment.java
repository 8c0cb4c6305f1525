/*
 * The shipping-address step starts with the same-address option checked. Checking newAddressRb
 * shows the address inputs, and unchecking it clears and hides them. On next, an Address is filled
 * from the four inputs only when newAddressRb is checked.
 */
package calririx.de.ncp.fragments.buy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import calririx.de.ncp.R;
import calririx.de.ncp.fragments.NRBaseFragment;
import calririx.de.ncp.pojo.Address;

public class ShippingAddressFragment extends NRBaseFragment
{
    @BindView(R.id.addressInfoLl)
    LinearLayout addressInfoLl;

    @BindView(R.id.sameAddressRb)
    RadioButton sameAddressBtn;

    @BindView(R.id.newAddressRb)
    RadioButton newAddressRb;

    @BindView(R.id.streetEdt)
    EditText streetEdt;
    @BindView(R.id.cityEdt)
    EditText cityEdt;
    @BindView(R.id.postalEdt)
    EditText postalEdt;

    @BindView(R.id.houseEdt)
    EditText houseEdt;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_shipping_address, container, false);
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init()
    {
        // Sets the starting choice; addressInfoLl changes visibility only through onCheckedChange
        // on newAddressRb.
        sameAddressBtn.setChecked(true);
    }

    @OnCheckedChanged(R.id.newAddressRb)
    public void onCheckedChange(boolean isChecked)
    {
        // When newAddressRb is unchecked, the inputs are cleared first, so checking it again shows
        // empty fields.
        if (isChecked)
            addressInfoLl.setVisibility(View.VISIBLE);
        else
        {
            clear();
            // GONE removes the address section from the layout, not just from view.
            addressInfoLl.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.nextBtn)
    public void onNextBtnClick()
    {
        // With the same-address option, the address inputs are not read at all.
        if (newAddressRb.isChecked())
        {
            Address address = new Address();
            address.setStreet(streetEdt.getText().toString());
            address.setCity(cityEdt.getText().toString());
            address.setHouseNumber(houseEdt.getText().toString());
            address.setPostalCode(postalEdt.getText().toString());

        }
    }

    /**
     * Resets all four address inputs to empty text.
     */
    private void clear()
    {
        streetEdt.setText("");
        cityEdt.setText("");
        houseEdt.setText("");
        postalEdt.setText("");
    }
}
