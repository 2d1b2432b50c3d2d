/*
 * Flattens a list of operations into a sequence of header rows and operation rows grouped by
 * relation type. getRelatedOperationsList sorts the input and loads the two header texts from app
 * resources into a shared static map. It then emits a header plus the first operation, and
 * parseData walks the rest, adding a header each time the relation type changes. Each
 * RelatedOperation holds either a header or an operation, and viewType tells which.
 */
package com.obledor.android.ebankitdemo.Private.genericDetails.objects;

import android.content.Context;

import com.obledor.android.core.model.network.objects.operations.Operation;
import com.obledor.android.ebankitdemo.MobileApplicationClass;
import com.obledor.android.ebankitdemo.R;

import java.io.Serializable;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class RelatedOperation implements Serializable {

    private static final int KEY_PARENT = 1;
    private static final int KEY_CHILD = 2;
    public static final int VIEW_TYPE_HEADER = 0;
    public static final int VIEW_TYPE_OPERATION = 1;

    private static Map<Integer, String> mHeadersTextMap = null;

    private String header;
    private Operation operation;
    private final Integer viewType;

    public RelatedOperation(String header) {
        this.header = header;
        this.viewType = VIEW_TYPE_HEADER;
    }

    public RelatedOperation(Operation operation) {
        this.operation = operation;
        this.viewType = VIEW_TYPE_OPERATION;
    }

    public static List<RelatedOperation> getRelatedOperationsList(List<Operation> operationList) {
        // Sorts the caller's list in place. Collections.sort is stable, so operations with equal
        // relation type keep their input order. An empty list fails at get(0) below. Example:
        // types [2, 1, 1] give header(1), op, op, header(2), op.
        Collections.sort(operationList, new SortOperation());

        mapAllHeadersText();

        Operation operation = operationList.get(0);
        LinkedList<RelatedOperation> result = new LinkedList<>();
        // Relation types other than 1 and 2 have no entry in the map, so their header text is
        // null.
        result.add(new RelatedOperation(mHeadersTextMap.get(operation.getRelationTypeId())));
        result.add(new RelatedOperation(operation));
        parseData(result, operationList, 1);
        return result;
    }

    private static void mapAllHeadersText() {
        Context c = MobileApplicationClass.getInstance().getContext();
        mHeadersTextMap = new LinkedHashMap<>();
        mHeadersTextMap.put(KEY_PARENT, c.getString(R.string.related_operations_parent_header));
        mHeadersTextMap.put(KEY_CHILD, c.getString(R.string.related_operations_child_header));
    }

    // Adds each operation from pos on, inserting a header whenever the relation type changes.
    private static void parseData(List<RelatedOperation> list, List<Operation> operationList, int pos) {
        if (pos < operationList.size()) {
            int p = pos;
            Operation prev = operationList.get(p - 1);
            Operation current = operationList.get(p);

            if (!prev.getRelationTypeId().equals(current.getRelationTypeId())) {
                list.add(new RelatedOperation(mHeadersTextMap.get(current.getRelationTypeId())));
            }
            list.add(new RelatedOperation(current));

            // Recurses once per remaining operation, so call depth grows with the list length.
            parseData(list, operationList, pos + 1);
        }
    }

    public String getHeader() {
        return header;
    }

    public Operation getOperation() {
        return operation;
    }

    public Integer getViewType() {
        return viewType;
    }

    public static class SortOperation implements Comparator<Operation> {
        public SortOperation(int i) {
            this();
        }

        private SortOperation() {}

        @Override
        public int compare(Operation o1, Operation o2) {
            // Orders ascending by relation type id; both ids are unboxed, so a null id throws
            // NullPointerException.
            return o1.getRelationTypeId() - o2.getRelationTypeId();
        }
    }


}
