/*
 * Checks that service answers with PascalCase keys survive being read, written and read again by
 * Gson under the lower-case-with-underscores policy. One case is a generic error body; the other
 * is a login answer with nested objects and a list.
 */
package com.obledor.android.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;
import com.obledor.android.core.model.network.response.login.ResponseLogin;

import org.junit.Test;

/**
 * Service answers must reach the model through the app's naming policy (the one
 * JSONUtils.gsonConstructor sets; JSONUtils itself is not in the build yet), with the
 * PascalCase keys of the services winning over that policy.
 */
public class ServiceAnswerGsonTest {

    /**
     * Under this policy, an unannotated field such as customerId would read and write the key
     * customer_id, so a key like CustomerId reaches a field only through a name set on that field.
     */
    private final Gson gson = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .create();

    private <T> T roundTrip(String json, Class<T> type) {
        // Parses, serializes and parses again. A field that reads one key but writes another would
        // come back null on the second parse and fail the assertions.
        return gson.fromJson(gson.toJson(gson.fromJson(json, type)), type);
    }

    @Test
    public void errorBodyRoundTrips() {
        ResponseGeneric response = roundTrip("{\"Status\":\"Error\",\"Result\":false,"
                + "\"Error\":{\"Code\":\"1001\",\"Message\":\"Session expired\",\"VisibleToHuman\":true}}",
                ResponseGeneric.class);

        assertEquals("Error", response.getStatus());
        // Here Result is a boolean, while in the login answer it is an object, so each response
        // class declares its own Result type.
        assertFalse(response.getResult());
        assertEquals("1001", response.getError().getCode());
        assertEquals("Session expired", response.getError().getMessage());
        assertEquals(true, response.getError().isVisibleToHuman());
    }

    @Test
    public void loginResponseRoundTrips() {
        ResponseLogin response = roundTrip("{\"Status\":\"Ok\",\"Result\":{\"CustomerId\":\"C-1\","
                + "\"UserType\":{\"AliasType\":2,\"Corporate\":false},"
                + "\"UserProfiles\":[{\"Name\":\"Ana Lima\",\"ContractNumber\":7}]}}",
                ResponseLogin.class);

        assertEquals("Ok", response.getStatus());
        // The JSON has no Error key, so the field stays null through both passes.
        assertNull(response.getError());
        assertEquals("C-1", response.getResult().getCustomerId());
        // The alias type comes back as a boxed Integer, so the expected value is boxed too for
        // assertEquals to match.
        assertEquals(Integer.valueOf(2), response.getResult().getUserType().getAliasType());
        assertEquals("Ana Lima", response.getResult().getUserProfiles().get(0).getName());
        assertEquals(Integer.valueOf(7), response.getResult().getUserProfiles().get(0).getContractNumber());
    }
}
