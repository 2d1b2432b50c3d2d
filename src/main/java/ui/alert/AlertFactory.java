package ui.alert;

import app.alert.AlertTextObject;
import android.os.Bundle;

import events.ListenerList;

import format.FormatConfig;

import functions.Transform;

import groups.GroupFactory;
import groups.ItemGroup;

import listener.EventListener;

import media.BundleStorable;
import media.GroupCollection;

import model.DataObject;

import serialization.Encoder;

import java.nio.charset.Charset;

// Holds several unrelated callbacks: alert creation, value encoding, a listener event and a bundle factory.
public final class AlertFactory implements BundleStorable.Factory, ListenerList.Event, Transform {
    /**
     * type is unboxed in newInstance, so a null type throws NullPointerException.
     */
    public static TopAlertFragment createAlert(Integer type, String message) {
        TopAlertFragment topAlertFragment = TopAlertFragment.newInstance(type, new AlertTextObject(message));
        return topAlertFragment;
    }

    @Override
    public Object apply(Object o) {
        DataObject dataObject = (DataObject) o;
        // The result is unused; the call only throws if DEFAULT is null.
        FormatConfig.DEFAULT.getClass();
        // Returns the encoder's text as UTF-8 bytes.
        return Encoder.INSTANCE.encode(dataObject).getBytes(Charset.forName("UTF-8"));
    }

    @Override
    public void invoke(Object o) {
        ((EventListener) o).getClass();
    }

    @Override
    public BundleStorable fromBundle(Bundle bundle) {
        GroupFactory factory = ItemGroup.FACTORY;
        Bundle groupBundle = bundle.getBundle(GroupCollection.Group.KEY_GROUP);
        // A missing group bundle throws NullPointerException here, before the factory sees it.
        groupBundle.getClass();
        ItemGroup group = (ItemGroup) factory.fromBundle(groupBundle);
        int[] intArray = bundle.getIntArray(GroupCollection.Group.KEY_INT_VALUES);
        int length = group.length;
        int[] defaultValues = new int[length];
        // Absent arrays default to length-sized zeros and falses; a group of length 3 gets {0, 0,
        // 0}.
        int[] intValues = intArray == null ? defaultValues : intArray;
        boolean[] booleanArray = bundle.getBooleanArray(GroupCollection.Group.KEY_BOOLEAN_VALUES);
        boolean[] defaultFlags = new boolean[length];
        boolean[] flags = booleanArray == null ? defaultFlags : booleanArray;
        boolean flag = bundle.getBoolean(GroupCollection.Group.KEY_FLAG, false);
        return new GroupCollection.Group(group, flag, intValues, flags);
    }
}
