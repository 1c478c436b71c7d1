/*
 * Handler of HEADER input that turns the header string, read as JSON, into a HeaderResponse using
 * a new Gson per call; subclasses supply the callbacks.
 */
package com.elmetec.live.framework.repo.handler;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elmetec.live.framework.repo.response.HeaderResponse;

public abstract class HeaderHandler extends RepoHandler<HeaderResponse,String> {
    protected HeaderHandler(){
        super(InputType.HEADER);
    }
    @Override
    protected HeaderResponse filter(String response) throws Exception {
        return new Gson().fromJson(response,new TypeToken<HeaderResponse>(){}.getType());
    }
}
