/*
 * Shows the voice command tutorial as a vertical key/value list. Each VoiceCommand from the base
 * fragment's list becomes one row, with its quoted tutorial command as the key and its tutorial
 * description as the value. The list is filled once in onCreate, and the retained instance keeps
 * it from being refilled on configuration changes. Rows are built only when commands exist.
 */
package com.obledor.android.ebankitdemo.Private.voiceNavigation;

import android.content.Context;
import android.ebankit.com.uicomponents.superRecyclerView.SuperRecyclerView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;
import com.obledor.android.core.model.network.objects.voiceNavigation.VoiceCommand;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.adapters.transactions.GenericTransactionKeyValueAdapter;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import decoration.ContactItemDecoration;

import java.util.ArrayList;

public class VoiceNavigationControlsContainerFragment extends com.obledor.android.ebankitdemo.baseComponents.BaseFragment {

    public ArrayList<VoiceCommand> voiceCommands = new ArrayList<>();
    /**
     * Kept so formatVoiceCommandsList can find the recycler view. It must be inflated before that
     * method runs.
     */
    private View rootView;

    public static VoiceNavigationControlsContainerFragment newInstance() {
        return new VoiceNavigationControlsContainerFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
        voiceCommands.addAll(getVoiceCommandsList());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_voice_commands_controls_container, container, false);
        // With an empty command list the recycler view gets no layout manager or adapter, so
        // nothing is listed.
        if (!voiceCommands.isEmpty()) {
            formatVoiceCommandsList();
        }
        return rootView;
    }

    private void formatVoiceCommandsList() {
        SuperRecyclerView voiceControlsRv = rootView.findViewById(R.id.voiceControlsRv);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        voiceControlsRv.setLayoutManager(layoutManager);
        // Rows are stacked vertically by the LinearLayoutManager, with a divider decoration
        // between items.
        voiceControlsRv.addItemDecoration(new ContactItemDecoration((Context) getActivity()));
        voiceControlsRv.setAdapter(new GenericTransactionKeyValueAdapter(R.layout.adapter_item_generic_transaction, generateVoiceControls(), false, 0));
    }

    private ArrayList<Object> generateVoiceControls() {
        ArrayList<Object> objects = new ArrayList<>();
        for (VoiceCommand voiceCommand : voiceCommands){
            // The command is wrapped in double quotes. For example, check balance becomes the key
            // "check balance" next to its description.
            ObjectDetailValue voiceControl = new ObjectDetailValue("\"" + voiceCommand.getTutorialCommand() + "\"", voiceCommand.getTutorialDescription());
            objects.add(voiceControl);
        }

        return objects;
    }
}
