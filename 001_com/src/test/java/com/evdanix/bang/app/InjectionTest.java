/*
 * Sets up the app info and the URL manager's two named domains as the module's start does, with
 * the bang base as the global domain. It then makes one banner call and one live call through the
 * bang repository. Each answer is written under host/POST/path for its base URL. The request log
 * shows which base each call reached and its form body.
 */
package com.evdanix.bang.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testsupport.Host.appRequests;

import com.evdanix.bang.entity.resentity.ResBannerBean;
import com.evdanix.bang.utils.AppUtils;
import com.evdanix.bangcore.http.BaseResponse;

import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import unnamed.AppConfigManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.ServerStandIn;

/**
 * The bang repositories reach the module's BANG domain; a service method that names the KETANG
 * domain goes to that domain's base URL instead.
 */
@RunWith(RobolectricTestRunner.class)
public class InjectionTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private ServerStandIn server;

    @Before
    public void setUp() throws IOException {
        // what the module's start does first (ApplicatonDelegate.initFrame): the app info, whose environment picks the hosts
        AppConfigManager.setCustomImpl(new DuiaAppInfoHelper(), true);
        // the domains the module's start registers (ApplicatonDelegate.initRetrofitUrlManager)
        RetrofitUrlManager.getInstance().putDomain("BANG_HEADER", AppUtils.getBangBaseUrl());
        // A service method whose domain header names KETANG_HEADER has its base replaced with this
        // URL by the manager.
        RetrofitUrlManager.getInstance().putDomain("KETANG_HEADER", AppUtils.getKeTangBaseUrl());
        // Calls that name no domain go to this global base, which is the bang base.
        RetrofitUrlManager.getInstance().setGlobalDomain(AppUtils.getBangBaseUrl());
        // The server starts after the domains are set. Each test writes its own answers.
        server = ServerStandIn.start(data.getRoot().toPath());
    }

    @After
    public void tearDown() throws IOException {
        server.close();
    }

    @Test
    public void bannerListComesFromTheBangDomainAndLivesFromKeTang() throws Exception {
        // answer returns the full URL, so the log line can be compared with it exactly.
        String bang = answer(AppUtils.getBangBaseUrl(), "newIndex/getCircleAdList",
                "{\"state\":0,\"stateInfo\":\"ok\",\"resInfo\":[{\"id\":7,\"title\":\"春季备考\",\"adImgUrl\":\"a.png\"}]}");
        String ketang = answer(AppUtils.getKeTangBaseUrl(), "live/findToday", "{\"state\":0,\"resInfo\":[]}");

        BaseResponse<List<ResBannerBean>> banners =
                Injection.provideBangRepository().getBannerListen(3, 5).blockingFirst();
        assertTrue(banners.isOk());
        assertEquals("春季备考", banners.getResInfo().get(0).getTitle());

        // The live answer only lets this call complete. Its empty list is not checked.
        Injection.provideBangRepository().getTodayLivingRx(12, 2).blockingFirst();
        List<String> requests = appRequests(server, "newIndex/getCircleAdList", "live/findToday");
        // The banner call posts groupId=3 and type=5 as its form body, and the line ends with
        // status 200.
        assertTrue(requests.toString(), requests.get(0).equals("stand-in: POST " + bang + " groupId=3&type=5 -> 200"));
        // Only the live line's start is compared, so it is checked with startsWith.
        assertTrue(requests.toString(), requests.get(1).startsWith("stand-in: POST " + ketang + " skuId=12&playType=2"));
    }

    /** Stores the answer for POST base+path and gives the URL it is asked at. */
    private String answer(String base, String path, String json) throws IOException {
        URI url = URI.create(base + path);
        // The parsed URL's host and path give host/POST/path, so any path part of the base URL
        // stays in the file path.
        Path file = data.getRoot().toPath().resolve(url.getHost() + "/POST" + url.getPath());
        Files.createDirectories(file.getParent());
        Files.write(file, json.getBytes(StandardCharsets.UTF_8));
        return url.toString();
    }
}
