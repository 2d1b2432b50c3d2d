/*
 * Shows a list of text items in a Material bottom sheet fragment and hands row rendering and tap
 * handling to EbkBottomSheetAdapter. The item list comes in through the constructor and is passed
 * by reference to the adapter when the view is created. Two optional callbacks are set from
 * outside: one runs after the sheet is dismissed, and the other receives the RecyclerView once the
 * view exists, so the caller can attach window inset handling. Each setter must be called before
 * its lifecycle step to take effect.
 */
package com.obledor.android.ebankitdemo.components.bottomSheet;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.obledor.android.ebankitdemo.R;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class EbkBottomSheetDialog extends BottomSheetDialogFragment {

    private List<BottomSheetItemObject> sheetItemObjects;
    private RecyclerView bottomSheetRv;
    private BottomSheetOnDismissInterface bottomSheetOnDismissInterface;
    private SetOnApplyWindowInsetsInterface setOnApplyWindowInsetsInterface;

    /**
     * Starts with an empty list, so a sheet built this way shows no rows.
     */
    public EbkBottomSheetDialog() {
        this(new ArrayList<BottomSheetItemObject>());
    }

    public EbkBottomSheetDialog(List<BottomSheetItemObject> sheetItemObjects) {
        this.sheetItemObjects = sheetItemObjects;
    }

    public BottomSheetOnDismissInterface getBottomSheetOnDismissInterface() {
        return bottomSheetOnDismissInterface;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.custom_bottom_sheet_layout,container,false);
        bottomSheetRv = view.findViewById(R.id.bottomSheetRv);
        // A fresh adapter and layout manager are made each time the view is created, both over the
        // same item list.
        EbkBottomSheetAdapter adapter = new EbkBottomSheetAdapter(sheetItemObjects);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());

        bottomSheetRv.setLayoutManager(layoutManager);
        bottomSheetRv.setAdapter(adapter);


        return view;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The base dismissal runs first, and the callback is skipped when none was set.
        super.onDismiss(dialog);
        if(bottomSheetOnDismissInterface != null){
            bottomSheetOnDismissInterface.onDismiss();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // bottomSheetRv was assigned in onCreateView, which runs before this method, so the
        // callback gets the live list view.
        if(setOnApplyWindowInsetsInterface != null) {
            setOnApplyWindowInsetsInterface.setOnApplyWindowInsetsListener(bottomSheetRv);
        }
    }

    public void setBottomSheetOnDismissInterface(BottomSheetOnDismissInterface bottomSheetOnDismissInterface) {
        this.bottomSheetOnDismissInterface = bottomSheetOnDismissInterface;
    }

    public void setSetOnApplyWindowInsetsInterface(SetOnApplyWindowInsetsInterface setOnApplyWindowInsetsInterface) {
        this.setOnApplyWindowInsetsInterface = setOnApplyWindowInsetsInterface;
    }

    /**
     * One row of the sheet: its label, and the callback told the row's position when the row is
     * tapped. The callback may be null.
     */
    public static class BottomSheetItemObject{
        private String itemText;
        private BottomSheetClickInterface sheetClickInterface;

        public BottomSheetItemObject(String itemText, BottomSheetClickInterface sheetClickInterface) {
            this.itemText = itemText;
            this.sheetClickInterface = sheetClickInterface;
        }

        public String getItemText() {
            return itemText;
        }

        public BottomSheetClickInterface getSheetClickInterface() {
            return sheetClickInterface;
        }

        public void setItemText(String itemText) {
            this.itemText = itemText;
        }

        public void setSheetClickInterface(BottomSheetClickInterface sheetClickInterface) {
            this.sheetClickInterface = sheetClickInterface;
        }
    }

    public interface BottomSheetClickInterface{
        void onItemClick(int position);
    }

    public interface BottomSheetOnDismissInterface{
        void onDismiss();
    }

    public interface SetOnApplyWindowInsetsInterface{
        void setOnApplyWindowInsetsListener(View contentView);
    }

}
