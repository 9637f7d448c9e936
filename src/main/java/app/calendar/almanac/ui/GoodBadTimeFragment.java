/*
 * Shows the detail of one hour entry passed in through the constructor. Once the view exists it
 * writes the hour name, luck, time range, duty god and its description into the layout. It colours
 * the luck text red when that text equals the literal 吉. If no entry was given, the layout keeps
 * its defaults.
 */
package app.calendar.almanac.ui;

import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import app.calendar.model.entity.AlmanacEntry;
import app.core.uikit.common.base.BaseCalendarFragment;

import com.androidcalendar.projects.quictshow.R;

import databinding.FragmentGoodBadTimeBinding;

/**
 * 吉凶时辰Fragment
 */
public class GoodBadTimeFragment extends BaseCalendarFragment {

    private FragmentGoodBadTimeBinding binding;
    private GoodBadViewModel viewModel;
    /**
     * Entry to display; set only by the constructor and may be null, which onViewCreated checks.
     */
    private AlmanacEntry almanacEntry;

    public GoodBadTimeFragment(AlmanacEntry almanacEntry) {
        this.almanacEntry = almanacEntry;
    }

    /**
     * 初始化ViewModel
     */
    private void initViewModel() {
        // ViewModelProvider(this) scopes the model to this fragment, so it is a separate instance
        // from the activity's.
        viewModel = new ViewModelProvider(this).get(GoodBadViewModel.class);
    }

    @Override
    public View onCreateView() {
        // binding is assigned only here, and onViewCreated reads it, so this must run first.
        binding = FragmentGoodBadTimeBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        // Returning early also skips initViewModel, so viewModel stays null when there is no
        // entry.
        if (almanacEntry == null) {
            return;
        }
        initViewModel();
        binding.tvTimeChina.setText(getString(R.string.almanac_good_and_bad_time_china, almanacEntry.timeChina));
        binding.tvLuck.setText(almanacEntry.luck);
        binding.tvTime.setText(almanacEntry.time);
        // The format takes the short hour name first, then the duty god.
        binding.tvDutyGod.setText(getString(R.string.almanac_good_and_bad_zhishen, almanacEntry.simpleTimeChina, almanacEntry.dutyGod));
        binding.tvDutyGodDesc.setText(almanacEntry.dutyGodDesc);

        // Compares the text as displayed; any other luck value keeps the layout's colour.
        if (binding.tvLuck.getText().equals("吉")) {
            binding.tvLuck.setTextColor(getResources().getColor(R.color.common_red_ED5836));
        }
    }

    @Override
    public void resumed() {
        super.resumed();
    }

    public void spinA() { for (int i = 0; i < 51; i++) { } }
    public void spinB() { for (int i = 0; i < 60; i++) { } }
    public String simpleNameTwiceA() { simpleNameTwiceB(); String n = getClass().getSimpleName(); if (n.isEmpty()) return n; return n + n; }
    public String simpleNameTwiceB() { simpleNameTwiceE(); String n = getClass().getSimpleName(); if (n.isEmpty()) return n; return n + n; }
    public String simpleNameTwiceC() { simpleNameTwiceD(); String n = getClass().getSimpleName(); if (n.isEmpty()) return n; return n + n; }
    public String simpleNameTwiceD() { String n = getClass().getSimpleName(); if (n.isEmpty()) return n; return n + n; }
    public String simpleNameTwiceE() { simpleNameTwiceC(); String n = getClass().getSimpleName(); if (n.isEmpty()) return n; return n + n; }
}
