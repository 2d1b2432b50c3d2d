/*
 * Shows the third-party pending operations tab of a manager fragment. It fetches the list through
 * that manager, fills a RecyclerView, and shows an empty state when nothing comes back. Tapping an
 * item loads its authorisation details and moves the manager to the next page. The end action
 * cancels the operation, returns to the first page and refreshes the not-executed count badge. The
 * selected operation, page data and workflow object all live on the manager, so each step reads
 * what the step before it stored there.
 */
package com.obledor.android.ebankitdemo.Private.ownPendingOperations.tabs;

import tabs.TabHelper;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DividerItemDecoration;

import app.alert.AlertButtonObject;

import com.obledor.android.core.features.presenters.transactionWorkflow.objects.TransactionWorkflowObject;
import com.obledor.android.core.model.input.operation.pendingOperations.GetOperationsInput;
import com.obledor.android.core.model.input.operation.pendingOperations.operationAuthorizeDetail.OperationAuthorizeDetailsInput;
import com.obledor.android.core.model.network.objects.customer.ContactDetailValue;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;
import com.obledor.android.core.model.network.objects.operations.Operation;
import com.obledor.android.core.model.network.objects.operations.OperationDetail;
import com.obledor.android.core.model.output.generic.CountOutput;
import com.obledor.android.core.model.output.operations.pendingOperations.GetPendingOperationsOutput;
import com.obledor.android.core.model.output.operations.pendingOperations.OperationAuthorizeDetailOutput;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.Private.alerts.MultiActionHandler;
import com.obledor.android.ebankitdemo.Private.ownPendingOperations.filter.OwnPendingFilter;
import com.obledor.android.ebankitdemo.adapters.pendingOperations.ThirdPartyListViewAdapter;
import com.obledor.android.ebankitdemo.adapters.pendingOperations.actionsInterface.PendingOperationsListViewItemActions;
import com.obledor.android.ebankitdemo.components.stateView.ApplicationStatesUtils;
import com.obledor.android.ebankitdemo.interfaces.ResponseManagerResult;
import com.obledor.android.ebankitdemo.objects.PageData;
import com.obledor.android.ebankitdemo.utils.ConstantsClass;
import com.obledor.android.ebankitdemo.utils.FavouriteOperationsHelper;

import results.CancelOperationResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OwnPendingThirdPartyFragment extends OwnPendingTabFragment
{

	/**
	 * Identity hash of the Class object, which is fixed for the life of the process. The same tag
	 * goes on the list, details, cancel and count requests.
	 */
	private static final Integer COMPONENT_TAG = OwnPendingThirdPartyFragment.class.hashCode();
	private static final String SELECTED_TAB = "selectedTab";
	private static final String SUCCESS_MESSAGE = "successMessage";

	private RecyclerView thirdPartyAuthorizationsListView;
	private ArrayList<Operation> thirdPartyAuthorizationsList;
	/**
	 * Guards against a second details request while one is still in flight, for example from a
	 * double tap. It is cleared on entry and set again after navigation or on failure.
	 */
	private boolean callDetails = true;
	private FrameLayout stateHandler;
	private View rootView;

	public OwnPendingThirdPartyFragment()
	{

	}

	public static OwnPendingThirdPartyFragment newInstance()
	{
		return new OwnPendingThirdPartyFragment();
	}

	@Override
	public OwnPendingFilter getSelectedFilter()
	{
		// This tab has no filter of its own, so callers always get null.
		return null;
	}

	/***
	 * Inflate the layout for this fragment
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
	{


		rootView = inflater.inflate(R.layout.fragment_own_pending_principal, container, false);
		this.thirdPartyAuthorizationsListView = rootView.findViewById(R.id.pending_list);
		stateHandler = (FrameLayout) rootView.findViewById(R.id.stateHandler);

		return rootView;
	}

	/**
	 * Serves to update the Third Party list
	 */
	private void generateMyPendingOperations()
	{
		// Hides the state container and shows the list, undoing what showEmptyView set up.
		stateHandler.setVisibility(View.GONE);
		thirdPartyAuthorizationsListView.setVisibility(View.VISIBLE);

		// A new adapter is built over the current list on every refresh instead of updating the
		// old one.
		ThirdPartyListViewAdapter thirdPartyListViewAdapter = new ThirdPartyListViewAdapter(this.thirdPartyAuthorizationsList, getItemActionsListener());
		DividerItemDecoration itemDecoration = new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL);
		Drawable d = requireContext().getDrawable(R.drawable.container_divider);
		if (d != null) {
			itemDecoration.setDrawable(d);
		}

		// The divider is added only when the list has no decoration yet, so repeated refreshes
		// don't stack extra dividers.
		if (thirdPartyAuthorizationsListView.getItemDecorationCount() == 0) {
			thirdPartyAuthorizationsListView.addItemDecoration(itemDecoration);
		}
		thirdPartyAuthorizationsListView.setLayoutManager(new LinearLayoutManager(requireContext()));
		thirdPartyAuthorizationsListView.setAdapter(thirdPartyListViewAdapter);

		TextView txtItemCount = rootView.findViewById(R.id.txtItemsCount);
		// For example, with 3 items the string "3" is put into the formatted count text and shown
		// in bold. With 0 items the count text and the result header are both hidden.
		if (thirdPartyListViewAdapter.getItemCount() > 0)
		{
			String itemCount = String.valueOf(thirdPartyListViewAdapter.getItemCount());
			txtItemCount.setText(com.obledor.android.ebankitdemo.utils.TextUtils.boldString(getResources().getString(R.string.pending_operations_result_count, itemCount), itemCount));
			rootView.findViewById(R.id.pending_operations_result_fragment).setVisibility(View.VISIBLE);
		} else
		{
			rootView.findViewById(R.id.pending_operations_result_fragment).setVisibility(View.GONE);
			txtItemCount.setVisibility(View.GONE);
		}
	}

	/**
	 * Serves to attach the listener to pending list items
	 *
	 * @return {@link PendingOperationsListViewItemActions} list listener
	 */
	private PendingOperationsListViewItemActions getItemActionsListener()
	{
		return new PendingOperationsListViewItemActions()
		{

			@Override
			public void itemSelected(Operation operation)
			{
				callPendingOperationDetails(operation);
			}

			@Override
			public void itemSelectedEndAction(Operation operation)
			{
				// cancelOperation gets no operation argument, so the chosen operation is stored on
				// the manager just before the call.
				getOwnPendingOperationsManagerFragment().setSelectedOperation(operation);

				getOwnPendingOperationsManagerFragment().cancelOperation(getComponentTag(), new ResponseManagerResult<CancelOperationResult>()
				{
					@Override
					public void onInterfaceResultSuccess(CancelOperationResult cancelOperationResult)
					{
						HashMap<String, Object> otherData = new HashMap<String, Object>();
						// Stores tab 0 and the success message as page data for the first page.
						// getThirdPartyPendingOperations shows that message once and then clears
						// it.
						otherData.put(SELECTED_TAB, 0);
						otherData.put(SUCCESS_MESSAGE, getResources().getString(R.string.pending_operation_cancel_success));
						getOwnPendingOperationsManagerFragment().getApplicationPage().setPageData(new PageData(otherData));
						getOwnPendingOperationsManagerFragment().goToFirstPage();

						// Counts not-executed operations using the manager's default not-executed
						// status ids, not this tab's current ids.
						GetOperationsInput getOperationsInput = new GetOperationsInput(getComponentTag(), null, true, null, 1, null, null, getOwnPendingOperationsManagerFragment().getDefaultNotExecutedStatusIds());
						getOwnPendingOperationsManagerFragment().countNewPendingOperations(getOperationsInput, new ResponseManagerResult<CountOutput>()
						{

							@Override
							public void onInterfaceResultSuccess(CountOutput countOutput)
							{
								// The tab at index 2 is styled as highlighted only when the count
								// is above zero.
								TabHelper.styleTab(requireContext(), getOwnPendingOperationsManagerFragment().getTabLayout(), countOutput.getResult() > 0, 2);
							}

							@Override
							public void onInterfaceResultFailed(String message, ErrorObj error)
							{
								showDialogTopErrorMessage(message);
							}
						});
					}

					@Override
					public void onInterfaceResultFailed(String message, ErrorObj error)
					{
						showDialogTopErrorMessage(message);
					}
				});
			}
		};
	}

	/**
	 * Serves to populate the principal list
	 */
	private void getThirdPartyPendingOperations()
	{
		// The status ids come from getCurrentStatusIds, which requestPendingOnPageChange sets just
		// before it calls this method.
		GetOperationsInput getOperationsInput = new GetOperationsInput(COMPONENT_TAG, null, true, null, 1, null, null, getCurrentStatusIds());
		// With no manager, no request is sent and neither callback runs.
		if (getOwnPendingOperationsManagerFragment() != null)
		{
			getOwnPendingOperationsManagerFragment().getPendingOperations(getOperationsInput, new ResponseManagerResult<GetPendingOperationsOutput>()
			{
				//Succeed
				@Override
				public void onInterfaceResultSuccess(GetPendingOperationsOutput getPendingOperationsOutput)
				{
					// Loading is hidden first in both callbacks, so the indicator shown by
					// requestPendingOnPageChange goes away whatever the result.
					hideLoading();
					//if exists a success message must display the message
					if (getOwnPendingOperationsManagerFragment().getApplicationPage().getPageData() != null && getOwnPendingOperationsManagerFragment().getApplicationPage().getPageData().getOtherData() != null && getOwnPendingOperationsManagerFragment().getApplicationPage().getPageData().getOtherData().get(SUCCESS_MESSAGE) != null)
					{
						showDialogTopSuccessMessage((String) getOwnPendingOperationsManagerFragment().getApplicationPage().getPageData().getOtherData().get(SUCCESS_MESSAGE));
						//clean state message
						getOwnPendingOperationsManagerFragment().getApplicationPage().getPageData().getOtherData().put(SUCCESS_MESSAGE, null);
					}
					// Fill the the Lists
					List<Operation> operationList;

					// A null operation list is treated as an empty one, so it leads to the empty
					// state and not to a NullPointerException.
					if (getPendingOperationsOutput.getOperationList() == null)
					{
						operationList = new ArrayList<>();
					} else
					{
						operationList = getPendingOperationsOutput.getOperationList();
					}

					// The field is replaced with a fresh list before copying, so items from an
					// earlier load are never kept.
					setThirdPartyAuthorizationsList(OwnPendingThirdPartyFragment.this, new ArrayList<>());

					getThirdPartyAuthorizationsList(OwnPendingThirdPartyFragment.this).addAll(operationList);

					//Verify if exists pending operations
					if (operationList.isEmpty())
					{
						// cleanStateView runs only on the non-empty branch, before the list is
						// rebuilt.
						showEmptyStateView(OwnPendingThirdPartyFragment.this);
					} else
					{
						cleanStateView();
						refreshMyPendingOperations(OwnPendingThirdPartyFragment.this);
					}


				}

				//Failed
				@Override
				public void onInterfaceResultFailed(String message, ErrorObj error)
				{
					hideLoading();
					// The retry button goes through MultiActionHandler with this fragment, and the
					// second button navigates to the root screen.
					showAlertWithTwoButtons(
							null,
							message,
							new AlertButtonObject(
									getResources().getString(R.string.retry),
									new MultiActionHandler(1, OwnPendingThirdPartyFragment.this)
							),
							new AlertButtonObject(
									getResources().getString(R.string.my_profile),
									() -> navigateToRoot()),
							1,
							true);
				}
			});
		}
	}

	/** Accessor the alert listeners call: retry of the third-party list. */
	public static void loadThirdPartyPendingOperations(OwnPendingThirdPartyFragment screen)
	{
		screen.getThirdPartyPendingOperations();
	}

	// Static entry points used by the nested handlers and by the alert actions
	public static ArrayList<Operation> getThirdPartyAuthorizationsList(OwnPendingThirdPartyFragment fragment)
	{
		return fragment.thirdPartyAuthorizationsList;
	}

	public static void setThirdPartyAuthorizationsList(OwnPendingThirdPartyFragment fragment, ArrayList<Operation> thirdPartyAuthorizationsList)
	{
		fragment.thirdPartyAuthorizationsList = thirdPartyAuthorizationsList;
	}

	public static void refreshMyPendingOperations(OwnPendingThirdPartyFragment fragment)
	{
		fragment.generateMyPendingOperations();
	}

	public static void runGetThirdPartyPendingOperations(OwnPendingThirdPartyFragment fragment)
	{
		fragment.getThirdPartyPendingOperations();
	}

	public static void showEmptyStateView(OwnPendingThirdPartyFragment fragment)
	{
		fragment.showEmptyView();
	}

	public static Integer getComponentTag()
	{
		return COMPONENT_TAG;
	}

	private void showEmptyView()
	{
		thirdPartyAuthorizationsListView.setVisibility(View.GONE);
		stateHandler.setVisibility(View.VISIBLE);
		// The position is fixed at 1 whatever the current filter is. If the lookup returns null,
		// the list stays hidden and the container is shown with no state view set.
		ConstantsClass.PendingOperationsType type = ConstantsClass.PendingOperationsType.getObjFromPosition(1);

		if (type != null)
		{
			showStateView(ApplicationStatesUtils.getPendingOperationsEmptyState(type, ConstantsClass.PendingOperationsStatusFilterOperators.ALL, true));
		}
	}

	public void callPendingOperationDetails(Operation operation)
	{
		// Ignores the tap while a previous details request has not finished.
		if (!callDetails)
		{
			return;
		} else
		{
			callDetails = false;
		}

		getOwnPendingOperationsManagerFragment().setSelectedOperation(operation);

		// Only the operation id is sent. The rest of the operation is read back from the manager
		// in goToStep2.
		OperationAuthorizeDetailsInput operationAuthorizeDetailsInput = new OperationAuthorizeDetailsInput(COMPONENT_TAG, null, operation.getOperationId());
		getOwnPendingOperationsManagerFragment().getOperationAuthorizeDetails(operationAuthorizeDetailsInput, new ResponseManagerResult<OperationAuthorizeDetailOutput>()
		{

			//Succeed
			@Override
			public void onInterfaceResultSuccess(OperationAuthorizeDetailOutput result)
			{
				goToStep2(result);

			}

			//Failed
			@Override
			public void onInterfaceResultFailed(String message, ErrorObj error)
			{
				// allow the retry action and later item selections to request details again
				callDetails = true;
				// The retry reads the selected operation from the manager again and does not reuse
				// the captured argument.
				showAlertWithTwoButtons(null, message,
						new AlertButtonObject(getResources().getString(R.string.retry), () ->
								callPendingOperationDetails(getOwnPendingOperationsManagerFragment().getSelectedOperation())),
						new AlertButtonObject(getResources().getString(R.string.my_profile), () -> navigateToRoot()),
						1,
						true);
			}
		});
	}


	public void goToStep2(OperationAuthorizeDetailOutput operationAuthorizeDetailOutput)
	{
		Operation operation = getOwnPendingOperationsManagerFragment().getSelectedOperation();
		// The detail rows are built before anything is stored, so they come only from the fetched
		// detail, not from the list item.
		ArrayList<Object> operationDetailValues = generateDetailsList(operationAuthorizeDetailOutput.getOperationDetail());

		getOwnPendingOperationsManagerFragment().setSelectedOperationDetails(operationAuthorizeDetailOutput);

		// The header amount, currency, description and icon come from the selected list operation.
		// Only the detail rows come from the response.
		TransactionWorkflowObject transactionWorkflowObject = TransactionWorkflowObject
				.buildTransactionWorkflowObject(
						operation.getTransactionId(),
						String.valueOf(operation.getTransactionValue()),
						operation.getTransactionCurrency(),
						operationDetailValues,
						operation.getTransactionDescription(),
						FavouriteOperationsHelper.getOperationDefaultIconResId(null, operation.getTransactionId(), false, false)
				);

		getOwnPendingOperationsManagerFragment().setTransactionWorkflowObject(transactionWorkflowObject);
		HashMap<String, Object> otherData = new HashMap<String, Object>();
		// The next page gets tab 0 in its page data and no success message.
		otherData.put(SELECTED_TAB, 0);
		getOwnPendingOperationsManagerFragment().getApplicationPage().setPageData(new PageData(otherData));
		getOwnPendingOperationsManagerFragment().nextPage();

		// Set again only after nextPage, so another tap can load details once navigation has been
		// requested.
		callDetails = true;
	}

	/**
	 * Serves to generate the details list
	 *
	 * @param operationDetail
	 * @return details list
	 */
	private ArrayList<Object> generateDetailsList(OperationDetail operationDetail)
	{
		ArrayList<Object> list = new ArrayList<>();
		for (ContactDetailValue contactDetailValue : operationDetail.getContactDetailValues())
		{
			// An entry is kept only when its description and value are both non-empty and its
			// visibility is exactly TRUE. For example, from entries with description "A", value
			// "1", visible true; description "", value "2", visible true; and description "B",
			// value "3", visible null, only the first is kept.
			if (!TextUtils.isEmpty(contactDetailValue.getTransactionLabelDescription()) && !TextUtils.isEmpty(contactDetailValue.getLabelValue()) && Boolean.TRUE.equals(contactDetailValue.getCustomerVisible()))
			{
				list.add(new ObjectDetailValue(contactDetailValue.getTransactionLabelDescription(), contactDetailValue.getLabelValue()));
			}
		}
		return list;
	}

	@Override
	public void requestPendingOnPageChange()
	{
		showLoading();
		// Resets the status ids to the manager's third-party defaults on every page change, so the
		// list fetch that follows always uses them.
		setCurrentStatusIds(getOwnPendingOperationsManagerFragment().getDefaultThirdPartyStatusIds());
		getThirdPartyPendingOperations();
	}

}
