/*
 * Backs the screen where the user writes a new message. A flat list of message types from PageArgs
 * is turned into up to three cascading pickers, and the subject and body fields must both be
 * non-empty. Picking a level hides and clears every level below it, then fills the next picker
 * with that item's children. Only levels that have children are shown. messageTypeId always holds
 * the id of the deepest level picked, and sending passes it to MessageSendPresenter. The
 * presenter's outcome comes back through the MessageSendView callbacks: success goes to the
 * caller's MessageResponseInterface, and failure shows an error dialog.
 */
package com.obledor.android.ebankitdemo.Private.messages;

import strings.StringJoiner;

import android.ebankit.com.uicomponents.button.EbkButton;
import android.ebankit.com.uicomponents.editTextView.EbkEditTextView;
import android.ebankit.com.uicomponents.pickerView.EbkPickerView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.alert.AlertButtonObject;
import app.alert.ButtonClickListener;
import app.picker.PickerItem;

import validation.ValidationBinder;

import com.obledor.android.core.features.presenters.messages.MessageSendPresenter;
import com.obledor.android.core.features.views.messages.MessageSendView;
import com.obledor.android.core.model.input.messages.MessageSendInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.messages.ItemMessagesTypes;
import com.obledor.android.core.model.output.messages.MessageActionOutput;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.Private.accountOpening.ManagerRunHandler;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;
import com.obledor.android.ebankitdemo.interfaces.ToolbarOptionSelectedInterface;
import com.obledor.android.ebankitdemo.interfaces.messages.MessageResponseInterface;

import kotlin.collections.CollectionsKt;

import android.ebankit.com.uicomponents.editTextView.validator.ValidatorConstraint;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import android.ebankit.com.uicomponents.editTextView.validator.validationConstraints.StringLengthValidationConstraint;

import moxy.presenter.InjectPresenter;

public class MessagesNewMessageFragment extends BaseFragment implements MessageSendView {
    private static final String TAG = "MessagesNewMessageFragment";

    /**
     * Overwritten by each picker listener, so after picking top and second levels it holds the
     * second-level id. It stays at the int default of 0 until a top-level type is picked.
     */
    private int messageTypeId;
    private ArrayList<ItemMessagesTypes> topMessageTypeList = new ArrayList<>();
    /**
     * Maps each top-level type id to its direct children, in the order they appear in the source
     * list.
     */
    private HashMap<Integer,ArrayList<ItemMessagesTypes>> firstLevelMessageTypeList = new HashMap<>();
    /**
     * Maps every item found under a top-level type to its direct children. Items of all depths
     * below the first level share this one map, and an item with no children maps to an empty
     * list.
     */
    private HashMap<Integer,ArrayList<ItemMessagesTypes>> secondLevelMessageTypeList = new HashMap<>();

    private PageArgs messagePageArgs;

    private SuperRelativeLayout rootView;
    private EbkPickerView messageTypePicker;
    private EbkPickerView messageSubjectTypePicker;
    private EbkPickerView subMessageSubjectTypePicker;
    private EbkEditTextView messageSubjectCetv;
    private EbkEditTextView messageCetv;
    private EbkButton sendBt;

    @InjectPresenter
    MessageSendPresenter messageSendPresenter;
    private MessageSendInput sendInput;
    /**
     * Computed from the class object, so every instance of this fragment sends the same tag.
     */
    private static final Integer COMPONENT_TAG = MessagesNewMessageFragment.class.hashCode();

    public MessagesNewMessageFragment() {
        // Required empty public constructor
    }

    public static MessagesNewMessageFragment newInstance() {
        return new MessagesNewMessageFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_messages_new_message_layout, container, false);
        // pageArgs must be a PageArgs, or this cast throws. It has to be set before
        // createSubLevelMessageTypeLists, which reads it.
        messagePageArgs = (PageArgs)pageArgs;
        createSubLevelMessageTypeLists();
        messageSubjectTypePicker = (EbkPickerView)rootView.findViewById(R.id.messagesSubjectPicker);
        subMessageSubjectTypePicker = (EbkPickerView)rootView.findViewById(R.id.messagesSubMessageSubjectTypePicker);
        messageSubjectCetv = (EbkEditTextView)rootView.findViewById(R.id.messagesSubjectCetv);
        // One shared rule, length greater than 0, makes both the subject and the body required and
        // non-empty.
        ArrayList rules = CollectionsKt.arrayListOf(new StringLengthValidationConstraint(ValidatorConstraint.ValidationConstraintRelation.GreaterThan,0,null)
        );
        ValidationBinder.bind(rules, messageSubjectCetv);
        messageCetv = (EbkEditTextView)rootView.findViewById(R.id.messagesMessageCetv);
        ValidationBinder.bind(rules, messageCetv);

        // Runs after the two lower pickers are looked up, because the top picker's listener hides
        // and fills them.
        formatMessageTypePicker();
        getCurrentBaseDialogFragment().setToolbarOptionSelectedInterface(getCustomToolbarOptionSelectedInterface());
        sendBt = (EbkButton)rootView.findViewById(R.id.messagesSendMessageBt);
        sendBt.setOnClickListener(view -> handleSendClick());

        rootView.hideLoadingView();
        return rootView;
    }

    /**
     * Builds the type tree from the flat list. Example: A(id 1, parent 0), B(id 5, parent 1), C(id
     * 9, parent 5) give top=[A], first={1:[B]}, second={5:[C], 9:[]}. A null list leaves every
     * structure empty, so the top picker shows no items.
     */
    private void createSubLevelMessageTypeLists(){
        if(messagePageArgs.getMessagesTypesItemsList()!=null) {
            for (ItemMessagesTypes item : messagePageArgs.getMessagesTypesItemsList()) {
                if (item.getParentId() == 0) {
                    topMessageTypeList.add(item);
                    firstLevelMessageTypeList.put(item.getId(), new ArrayList<>());
                    updateListForParentID(firstLevelMessageTypeList, item.getId());
                }
            }
        }
    }

    /**
     * Scans the whole list for children of parentId and recurses into each child, so the tree is
     * walked depth-first. The caller must have already put an empty list for parentId into the
     * map, or list.get returns null.
     */
    private void updateListForParentID(HashMap<Integer,ArrayList<ItemMessagesTypes>> list,Integer parentId){
        for (ItemMessagesTypes item : messagePageArgs.getMessagesTypesItemsList()) {
            if(item.getParentId().equals(parentId)){
                list.get(parentId).add(item);
                secondLevelMessageTypeList.put(item.getId(), new ArrayList<>());
                updateListForParentID(secondLevelMessageTypeList,item.getId());
            }
        }
    }

    /**
     * The item currently picked at each level. Changing a level resets the levels below it to
     * null.
     */
    private ItemMessagesTypes firstLevelSelectedItem = null;
    private ItemMessagesTypes secondLevelSelectedItem = null;
    private ItemMessagesTypes thirdLevelSelectedItem = null;

    private void formatMessageTypePicker(){
        messageTypePicker = (EbkPickerView)rootView.findViewById(R.id.messagesTypePicker);

        // Selecting a top-level type hides the lower pickers and clears their selections before
        // rebuilding the second picker. This keeps a stale sub-type from being sent.
        messageTypePicker.setPickerLabelChangeListener(() -> {
            if(!messageTypePicker.getSelectedPositions().isEmpty()) {
                messageSubjectTypePicker.setVisibility(View.GONE);
                subMessageSubjectTypePicker.setVisibility(View.GONE);
                secondLevelSelectedItem = null;
                thirdLevelSelectedItem = null;
                // The picker position indexes topMessageTypeList directly. This only works while
                // the picker items are built from that list in the same order.
                firstLevelSelectedItem = topMessageTypeList.get((Integer)(messageTypePicker.getSelectedPositions().get(0)));
                messageTypeId = firstLevelSelectedItem.getId();
                formatMessageSubjectTypePicker(messageTypeId);
            }
        });

        ArrayList<PickerItem> messageTypes = new ArrayList<>();
        if(topMessageTypeList!=null){
            for (ItemMessagesTypes item : topMessageTypeList) {
                // Every entry of topMessageTypeList already has parent 0, so this filter keeps
                // them all. That keeps picker positions aligned with list indices.
                if(item.getParentId().equals(0)){
                    messageTypes.add(new PickerItem(item.getDescription()));
                }
            }
        }
        messageTypePicker.setListItems(messageTypes);
        messageTypePicker.refresh();
    }



    /**
     * parentId is the picked top-level id, and every child listed under that id has it as parent.
     * So the filter keeps all of them, and position i in the picker matches index i in the list
     * used by the listener. With no children, the picker stays hidden and validateFields skips it.
     */
    private void formatMessageSubjectTypePicker(Integer parentId){
        if(firstLevelSelectedItem!=null) {
            if(!firstLevelMessageTypeList.get(firstLevelSelectedItem.getId()).isEmpty()) {
                String pickerLabel = StringJoiner.join(getResources().getString(R.string.messagesSubjectLabel), " ", firstLevelSelectedItem.getDescription());
                messageSubjectTypePicker.setPickerDialogToolbarTitle(pickerLabel);
                messageSubjectTypePicker.setPickerFloatingLabelText(pickerLabel);

                ArrayList<PickerItem> messageSubjectTypes = new ArrayList<>();

                for (ItemMessagesTypes item : firstLevelMessageTypeList.get(firstLevelSelectedItem.getId())) {
                    if (item.getParentId().equals(parentId)) {
                        messageSubjectTypes.add(new PickerItem(item.getDescription()));
                    }
                }
                messageSubjectTypePicker.setListItems(messageSubjectTypes);
                messageSubjectTypePicker.refresh();
                messageSubjectTypePicker.setVisibility(View.VISIBLE);

                // A new listener replaces the old one each time the top level changes, so it
                // always reads the child list of the current top-level item.
                messageSubjectTypePicker.setPickerLabelChangeListener(() -> {
                    if(!messageSubjectTypePicker.getSelectedPositions().isEmpty()) {
                        thirdLevelSelectedItem = null;
                        subMessageSubjectTypePicker.setVisibility(View.GONE);
                        secondLevelSelectedItem = firstLevelMessageTypeList.get(firstLevelSelectedItem.getId()).get((Integer) (messageSubjectTypePicker.getSelectedPositions().get(0)));
                        messageTypeId = secondLevelSelectedItem.getId();
                        formatSubMessageSubjectTypePicker(messageTypeId);
                    }
                });
            }else {
                messageSubjectTypePicker.setVisibility(View.GONE);
            }
        }else {
            // Reached if this is called before a top-level item is set.
            showDialogTopErrorMessage(getResources().getString(R.string.universalBackendErrorTransaction));
        }
    }

    /**
     * Same pattern as the second level, one step down. Children are looked up in
     * secondLevelMessageTypeList by the picked second-level id.
     */
    private void formatSubMessageSubjectTypePicker(Integer parentId){
        if(secondLevelSelectedItem!=null) {
            if(!secondLevelMessageTypeList.get(secondLevelSelectedItem.getId()).isEmpty()) {
                String pickerLabel = StringJoiner.join(getResources().getString(R.string.messagesSubSubjectLabel), " ", secondLevelSelectedItem.getDescription());
                subMessageSubjectTypePicker.setPickerDialogToolbarTitle(pickerLabel);
                subMessageSubjectTypePicker.setPickerFloatingLabelText(pickerLabel);

                ArrayList<PickerItem> messageSubSubjectTypes = new ArrayList<>();

                for (ItemMessagesTypes item : secondLevelMessageTypeList.get(secondLevelSelectedItem.getId())) {
                    if (item.getParentId().equals(parentId)) {
                        messageSubSubjectTypes.add(new PickerItem(item.getDescription()));
                    }
                }
                subMessageSubjectTypePicker.setListItems(messageSubSubjectTypes);
                subMessageSubjectTypePicker.refresh();
                subMessageSubjectTypePicker.setVisibility(View.VISIBLE);

                subMessageSubjectTypePicker.setPickerLabelChangeListener(() -> {
                    if(!subMessageSubjectTypePicker.getSelectedPositions().isEmpty()) {
                        // The third level is the last picker, so a selection here only updates
                        // messageTypeId and opens nothing further.
                        thirdLevelSelectedItem = secondLevelMessageTypeList.get(secondLevelSelectedItem.getId()).get((Integer) (subMessageSubjectTypePicker.getSelectedPositions().get(0)));
                        messageTypeId = thirdLevelSelectedItem.getId();
                    }
                });
            }else {
                subMessageSubjectTypePicker.setVisibility(View.GONE);
            }
        }else {
            showDialogTopErrorMessage(getResources().getString(R.string.universalBackendErrorTransaction));
        }
    }

    private void handleSendClick() {
        // The presenter is only called when every required field and every visible picker has a
        // value. Otherwise one warning dialog is shown.
        if(validateFields()) {
            sendMessage();
        }
        else{
            showDialogTopWarningMessage(getResources().getString(R.string.messagesInputFieldsErrorMessage));
        }
    }

    private void sendMessage() {
        // Shows the loading view before the request. The presenter's showLoading and hideLoading
        // callbacks toggle the same view.
        rootView.showLoadingView();
        // The subject and body come straight from the fields, and the type is whichever level was
        // picked last.
        sendInput = new MessageSendInput(COMPONENT_TAG,null,messageSubjectCetv.getText(),messageCetv.getText(),messageTypeId,null);
        messageSendPresenter.sendNewMessage(sendInput);
    }

    /**
     * Every check runs even after one fails, so each invalid field and picker shows its own error
     * at once. Hidden pickers are not required.
     */
    private boolean validateFields(){
        boolean isValid = true;
        if(!messageSubjectCetv.validateEditText()){
            isValid = false;
        }
        if(!messageCetv.validateEditText()){
            isValid = false;
        }
        if(!validatePicker(messageTypePicker)){
            isValid = false;
        }
        if(messageSubjectTypePicker.getVisibility() == View.VISIBLE && !validatePicker(messageSubjectTypePicker)){
            isValid = false;
        }
        if(subMessageSubjectTypePicker.getVisibility() == View.VISIBLE && !validatePicker(subMessageSubjectTypePicker)){
            isValid = false;
        }
        return isValid;
    }

    /**
     * Handles only the toolbar home item. A non-empty body triggers a discard prompt, and any
     * other state closes the dialog straight away.
     */
    private ToolbarOptionSelectedInterface getCustomToolbarOptionSelectedInterface() {
        return (itemId, data) -> {
            if (itemId == R.id.home) {
                if(validateFieldsFilled()) {
                    showDiscardMessageDialog();
                }else {
                    closeBaseDialog();
                }
            }
        };
    }

    /**
     * Only the body counts as input worth confirming. A subject alone does not trigger the discard
     * prompt.
     */
    private boolean validateFieldsFilled(){
        return messageCetv != null && messageCetv.getText()!=null && !messageCetv.getText().isEmpty();
    }

    /**
     * A null picker counts as valid. An empty selection shows the picker's error state and fails.
     */
    private boolean validatePicker(EbkPickerView picker){
        if(picker != null){
            if(picker.getSelectedPositions().isEmpty()){
                picker.showError();
                return false;
            }
        }
        return true;
    }

    private void dialogTopErrorMessage(){
        showDialogTopErrorMessage(getResources().getString(R.string.new_message_error_message));
    }

    /**
     * Reports success to the caller through the interface from PageArgs.
     */
    private void dialogTopSuccessMessage(){
        messagePageArgs.getMessageResponseInterface().onMessageResponse(true);
    }

    private void showDiscardMessageDialog() {
        ButtonClickListener buttonLeftCallback = MessagesNewMessageFragment::onDiscardDialogAction;
        ManagerRunHandler buttonRightCallback = new ManagerRunHandler(2, this);
        // The left button uses the discard text and the right one the cancel text.
        showAlertWithTwoButtons(null, getResources().getString(R.string.messageNewMessageDiscardMessage), new AlertButtonObject(getResources().getString(R.string.discard), buttonLeftCallback), new AlertButtonObject(getResources().getString(R.string.cancel), buttonRightCallback), 2, false);
    }


    @Override
    public void showLoading() {
        rootView.showLoadingView();
    }

    @Override
    public void hideLoading() {
        rootView.hideLoadingView();
    }

    @Override
    public void onSendMessageFailed(String tag,ErrorObj error) {
        dialogTopErrorMessage();
    }

    @Override
    public void onSendMessageSuccess(MessageActionOutput result) {
        // A null result is ignored. A result that reports no success shows the same error as a
        // failed request.
        if (result != null) {
            if (result.getSucceded()) {
                dialogTopSuccessMessage();
            }
            else {
                dialogTopErrorMessage();
            }
        }
    }

    /**
     * Carries the full list of message types and the callback used on success. Serializing it only
     * works if the list items and the response interface object are themselves serializable.
     */
    public static class PageArgs implements Serializable {
        private ArrayList<ItemMessagesTypes> messagesTypesItemsList;
        private MessageResponseInterface messageResponseInterface;

        public PageArgs(ArrayList<ItemMessagesTypes> messagesTypesItemsList, MessageResponseInterface messageResponseInterface) {
            this.messagesTypesItemsList = messagesTypesItemsList;
            this.messageResponseInterface = messageResponseInterface;
        }

        public MessageResponseInterface getMessageResponseInterface() {
            return messageResponseInterface;
        }

        public ArrayList<ItemMessagesTypes> getMessagesTypesItemsList() {
            return messagesTypesItemsList;
        }

        public void setMessageResponseInterface(MessageResponseInterface messageResponseInterface) {
            this.messageResponseInterface = messageResponseInterface;
        }

        public void setMessagesTypesItemsList(ArrayList<ItemMessagesTypes> messagesTypesItemsList) {
            this.messagesTypesItemsList = messagesTypesItemsList;
        }

        @Override
        public String toString() {
            return "PageArgs{" +
                    "messagesTypesItemsList=" + messagesTypesItemsList +
                    ", messageResponseInterface=" + messageResponseInterface +
                    '}';
        }
    }

    static void onDiscardDialogAction(){

    }

    /**
     * Lets the shared listener classes reach the send button's private action through a fragment
     * reference.
     */
    public static void onSendButtonClick(MessagesNewMessageFragment fragment, View view) {
        fragment.handleSendClick();
    }
}
