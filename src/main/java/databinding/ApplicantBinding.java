/*
 * Holds the views of the applicant form, each found once by id under the given root and kept in a
 * final field. The account type spinner sits beside four self/family spinners, numbered first to
 * fourth. The ten joint-holder views are typed only as View, so callers can show or hide them but
 * must cast to reach anything more specific.
 */
package databinding;

import android.view.View;
import android.widget.Spinner;

import androidx.databinding.LayoutBinding;

import lorvabex.R;

/** Binding of layout fragment_applicant: the account type, the self/family choices and the joint-holder views. */
public class ApplicantBinding extends LayoutBinding {
    public final Spinner accountTypeSpinner;
    /**
     * The four self/family spinners are separate fields rather than an array, so code that handles
     * them in turn must name each one.
     */
    public final Spinner firstSelfFamilySpinner;
    public final Spinner secondSelfFamilySpinner;
    public final Spinner thirdSelfFamilySpinner;
    public final Spinner fourthSelfFamilySpinner;
    public final View jointHolderView1;
    public final View jointHolderView2;
    public final View jointHolderView3;
    public final View jointHolderView4;
    public final View jointHolderView5;
    public final View jointHolderView6;
    public final View jointHolderView7;
    public final View jointHolderView8;
    public final View jointHolderView9;
    public final View jointHolderView10;

    public ApplicantBinding(Object component, View root) {
        super(component, root);
        accountTypeSpinner = root.findViewById(R.id.accountTypeSpinner);
        firstSelfFamilySpinner = root.findViewById(R.id.firstSelfFamilySpinner);
        secondSelfFamilySpinner = root.findViewById(R.id.secondSelfFamilySpinner);
        thirdSelfFamilySpinner = root.findViewById(R.id.thirdSelfFamilySpinner);
        fourthSelfFamilySpinner = root.findViewById(R.id.fourthSelfFamilySpinner);
        // The joint-holder fields map one to one onto the ids jointHolderView1 to
        // jointHolderView10; an eleventh would need a new field, a new id and a new line here.
        jointHolderView1 = root.findViewById(R.id.jointHolderView1);
        jointHolderView2 = root.findViewById(R.id.jointHolderView2);
        jointHolderView3 = root.findViewById(R.id.jointHolderView3);
        jointHolderView4 = root.findViewById(R.id.jointHolderView4);
        jointHolderView5 = root.findViewById(R.id.jointHolderView5);
        jointHolderView6 = root.findViewById(R.id.jointHolderView6);
        jointHolderView7 = root.findViewById(R.id.jointHolderView7);
        jointHolderView8 = root.findViewById(R.id.jointHolderView8);
        jointHolderView9 = root.findViewById(R.id.jointHolderView9);
        jointHolderView10 = root.findViewById(R.id.jointHolderView10);
    }
}
