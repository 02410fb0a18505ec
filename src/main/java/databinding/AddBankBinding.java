/*
 * Holds the views of the add-bank screen: the account type and bank spinners, the account and IFSC
 * inputs, the IFSC search with its progress, the branch and address results, and the submit and
 * upload buttons. Each is found once by id in the constructor, and the toolbar gets its own nested
 * binding.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.LayoutBinding;

import bindings.ToolbarBinding;
import lorvabex.R;

/** Binding of layout activity_add_bank. */
public class AddBankBinding extends LayoutBinding {
    public final ToolbarBinding toolbar;
    public final Spinner accountTypeSpinner;
    public final Spinner bankSpinner;
    public final ProgressBar bankListProgress;
    public final EditText accountNumberText;
    public final EditText ifscText;
    public final Button searchIfscButton;
    public final ProgressBar progressBar;
    public final TextView branchText;
    public final TextView addressText;
    public final Button submitButton;
    public final Button uploadButton;

    public AddBankBinding(Object component, View root) {
        super(component, root);
        toolbar = new ToolbarBinding(component, root.findViewById(R.id.toolbar));
        accountTypeSpinner = root.findViewById(R.id.accountTypeSpinner);
        bankSpinner = root.findViewById(R.id.bankSpinner);
        bankListProgress = root.findViewById(R.id.bankListProgress);
        // Several fields are named differently from their ids. For example, accountNumberText
        // reads etAccountNumber and submitButton reads btnAddBankSubmit, so renaming an id in the
        // layout means changing these lines, not the field names.
        accountNumberText = root.findViewById(R.id.etAccountNumber);
        ifscText = root.findViewById(R.id.etIfsc);
        searchIfscButton = root.findViewById(R.id.btnSearchIfsc);
        progressBar = root.findViewById(R.id.progressBar);
        branchText = root.findViewById(R.id.branchText);
        addressText = root.findViewById(R.id.addressText);
        submitButton = root.findViewById(R.id.btnAddBankSubmit);
        uploadButton = root.findViewById(R.id.btnUploadProof);
    }
}
