// Part of the stand-in LMS server (the real back end can't be had here): the ProFAB product catalogue, both the
// API paths and the product-detail service the app posts to by hand (profab/ProfabValues, api/Home/...).
package com.zennenor.empoweredtls.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class ProfabApi {

    public static void register(LmsServer s) {
        Store st = s.store;
        CafeApi.placeholders(st, "profabProducts");

        s.route("GET", "api/v1/course/GetProfabCategories", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : st.list("profabCategories")) {
                JsonObject o = new JsonObject();
                o.add("productCategoryId", e.getAsJsonObject().get("id"));
                o.add("productCategoryName", e.getAsJsonObject().get("name"));
                out.add(o);
            }
            return Response.json(out);
        });
        s.route("GET", "api/v1/course/GetProfabProducts", r -> Response.json(products(st.list("profabProducts"))));
        s.route("GET", "api/v1/course/GetProfabFilteredProducts", r ->
                Response.json(products(CafeApi.all(st, "profabProducts", "categoryId", r.qi("categoryId", 0)))));
        s.route("GET", "api/v1/course/GetProfabProductIamges", r -> {
            JsonObject p = CafeApi.byId(st, "profabProducts", r.qi("productId", 0));
            if (p == null) {
                return Response.status(404);
            }
            JsonArray out = new JsonArray();
            for (JsonElement e : p.getAsJsonArray("images")) {
                JsonObject o = new JsonObject();
                o.add("imagePath", e);
                out.add(o);
            }
            return Response.json(out);
        });
        s.route("GET", "api/v1/course/GetProfabProductFeatures", r -> details(st, r.qi("productId", 0), "features", "feature"));
        s.route("GET", "api/v1/course/GetProfabProductBenifits", r -> details(st, r.qi("productId", 0), "benefits", "benefit"));
        s.route("GET", "api/v1/course/GetProfabProductAdvantantages", r -> details(st, r.qi("productId", 0), "advantages", "advantage"));
        s.route("POST", "api/v1/course/GetProfabAnalytics", r -> views(st, r, one(r.obj())));
        s.route("POST", "api/v1/course/GetProfabCompareAnalytics", r -> views(st, r, r.json().isJsonArray() ? r.json().getAsJsonArray() : new JsonArray()));

        // product-detail service: JSON {"ProductID": "<id>"} in, {"Table": [...]} out, no token
        s.routeOpen("POST", "api/Home/GetProductFeature", r -> table(st, r, "features", "Features"));
        s.routeOpen("POST", "api/Home/GetProductBenefits", r -> table(st, r, "benefits", "Benefits"));
        s.routeOpen("POST", "api/Home/GetProductAdvantages", r -> table(st, r, "advantages", "Advantages"));
        s.routeOpen("POST", "api/Home/GetProductContentWithFilePath", r -> table(st, r, "contents", "Contents"));
    }

    private static JsonArray products(JsonArray list) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list) {
            JsonObject p = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.add("productId", p.get("id"));
            o.add("productName", p.get("name"));
            o.add("productDescription", p.get("description"));
            o.add("thumbnail", p.get("thumbnail"));
            out.add(o);
        }
        return out;
    }

    /** features / benefits / advantages as {featureName, featureDescription} and so on. */
    private static Response details(Store st, int productId, String key, String prefix) {
        JsonObject p = CafeApi.byId(st, "profabProducts", productId);
        if (p == null) {
            return Response.status(404);
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : p.getAsJsonArray(key)) {
            JsonObject o = new JsonObject();
            o.add(prefix + "Name", e.getAsJsonObject().get("name"));
            o.add(prefix + "Description", e.getAsJsonObject().get("description"));
            out.add(o);
        }
        return Response.json(out);
    }

    /** Records a product view (two products: a comparison) and answers with each product's view count. */
    private static Response views(Store st, Request r, JsonArray asked) {
        JsonArray out = new JsonArray();
        for (JsonElement e : asked) {
            if (CafeApi.byId(st, "profabProducts", Store.num(e.getAsJsonObject(), "productId")) == null) {
                return Response.json(400, "Unknown product");
            }
        }
        for (JsonElement e : asked) {
            JsonObject view = new JsonObject();
            view.addProperty("productId", Store.num(e.getAsJsonObject(), "productId"));
            view.addProperty("userId", r.userId());
            view.addProperty("compared", asked.size() > 1);
            view.addProperty("viewedOn", Store.now());
            st.list("profabAnalytics").add(view);
        }
        for (JsonElement e : asked) {
            JsonObject o = new JsonObject();
            o.addProperty("productId", Store.num(e.getAsJsonObject(), "productId"));
            o.addProperty("views", st.where("profabAnalytics", "productId", Store.num(e.getAsJsonObject(), "productId")).size());
            out.add(o);
        }
        return Response.json(out);
    }

    private static Response table(Store st, Request r, String key, String column) {
        JsonObject p;
        try {
            p = CafeApi.byId(st, "profabProducts", Integer.parseInt(Store.str(r.obj(), "ProductID").trim()));
        } catch (NumberFormatException e) {
            p = null;
        }
        if (p == null) {
            return Response.json(400, "Unknown ProductID");
        }
        JsonArray rows = new JsonArray();
        for (JsonElement e : p.getAsJsonArray(key)) {
            JsonObject d = e.getAsJsonObject();
            JsonObject row = new JsonObject();
            if (d.has("file")) {
                row.add(column, d.get("name"));
                row.addProperty("FilePath", "http://" + r.headers.getFirst("Host") + "/files/" + Store.str(d, "file"));
            } else {
                row.addProperty(column, Store.str(d, "name") + ": " + Store.str(d, "description"));
            }
            rows.add(row);
        }
        JsonObject out = new JsonObject();
        out.add("Table", rows);
        return Response.json(out);
    }

    private static JsonArray one(JsonObject o) {
        JsonArray a = new JsonArray();
        a.add(o);
        return a;
    }
}
