/*
 * Top-level object of the offer response JSON, holding an error string, the query values and the
 * response body with the offers. Nothing here decides which of them are set, so callers check
 * error and null before using response.
 */
package com.zalnodex.giftcodefree.models.toro;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Toro {
    @SerializedName("error")
    @Expose
    private String error;
    @SerializedName("query")
    @Expose
    private Query query;
    @SerializedName("response")
    @Expose
    private Response response;

    public String getError() {
        return this.error;
    }

    public Query getQuery() {
        return this.query;
    }

    public Response getResponse() {
        return this.response;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setQuery(Query query) {
        this.query = query;
    }

    public void setResponse(Response response) {
        this.response = response;
    }
}
